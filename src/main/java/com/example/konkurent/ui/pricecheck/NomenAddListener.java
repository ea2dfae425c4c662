/*
 * Row-button callbacks: add marks an item, remove unmarks it.
 */
package com.example.konkurent.ui.pricecheck;

interface NomenAddListener {
    public void add(Nomen nomen);
    public void remove(Nomen nomen);
}
