/*
 * Callback HomeAdapter invokes with the Database row the user tapped.
 */
package com.example.konkurent.ui.home;

interface DatabaseListener {
    void select(Database database);
}
