package com.example.konkurent.ui.statistics;

/**
 * Pixel position of one record on a graph.
 */
public class RecordMarker {
    private final float x;
    private final float y;

    public RecordMarker(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
