package com.example.konkurent.ui.marketing;

/**
 * A group, maker or item that an action can target: its id and name.
 */
public class Maker {
    private final int id;
    private final String name;

    public Maker(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
