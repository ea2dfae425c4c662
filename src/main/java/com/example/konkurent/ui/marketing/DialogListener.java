package com.example.konkurent.ui.marketing;

/**
 * A single callback that passes DEF and an address string back when a dialog finishes.
 */
interface DialogListener {
     void done(int DEF, String addressString);
}
