/*
 * Callback through which MakerAdapter reports the row the user clicked.
 */
package com.example.konkurent.ui.marketing;

interface MakerListener {
    void select(Maker maker);
}
