package com.example.konkurent.ui.marketing;

/**
 * A single callback that passes the chosen id and name back when a dialog finishes.
 */
interface DialogListener {
     void done(int id, String name);
}
