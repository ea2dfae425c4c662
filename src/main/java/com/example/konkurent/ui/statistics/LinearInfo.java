/*
 * Holds a single mutable x value that starts at 0.
 */
package com.example.konkurent.ui.statistics;

public class LinearInfo {
    public float x = 0;
}
