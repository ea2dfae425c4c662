/*
 * Draws two axes crossing at the view centre and a black polyline through nine fixed sample
 * values; nothing replaces the values, so only the view size changes the picture.
 */
package com.example.konkurent.ui.statistics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CharView extends View {
    private Paint paint;
    private final float [] dataPoints = {10, 45, 30,40, 50, 60, 90,70,50};

    public CharView(Context context) {
        super(context);
        init();
    }

    public CharView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CharView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(android.graphics.Color.BLACK);
        paint.setStrokeWidth(5f);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();

        canvas.drawLine(0,h/2f,w, h/2f,paint);
        canvas.drawLine(w/2f,0,w/2f, h,paint);

        float startX = 0;
        // Values are raw pixel offsets above the horizontal axis and are not scaled, so a value of
        // 90 sits 90 px above the middle.
        float startY = h/2f-dataPoints[0];
        for (int i = 1; i < dataPoints.length; i++) {
            // The first point is at x 0 and the last at the full width; with 9 values and a width
            // of 800, the points are 100 px apart.
            float newX = (float) (i * w) / (dataPoints.length - 1);
            float newY = h/2f - dataPoints[i];
            canvas.drawLine(startX, startY, newX, newY, paint);
            startX = newX;
            startY = newY;
        }
    }

}
