/*
 * Callback that receives the Document whose edit control was tapped.
 */
package com.example.konkurent.ui.documents;

interface DocumentListener {
    void edit(Document document);
}
