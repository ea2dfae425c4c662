/*
 * Lets DocrecAdapter hand the record of a tapped row's edit button to its owner.
 */
package com.example.konkurent.ui.documents;

interface DocrecListener {
    void edit(Docrecord docrecord);
}
