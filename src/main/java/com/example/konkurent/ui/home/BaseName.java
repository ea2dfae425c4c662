/*
 * Contract for whatever can show the name of the chosen store base.
 */
package com.example.konkurent.ui.home;

public interface BaseName {
    void updateBaseName(String title);
}
