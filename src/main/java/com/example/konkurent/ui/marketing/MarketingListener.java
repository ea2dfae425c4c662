/*
 * Callbacks from the marketing grid: open a tapped action, or add one.
 */
package com.example.konkurent.ui.marketing;

interface MarketingListener {
    void open(Action action);
    void addAction();
}
