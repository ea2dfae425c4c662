/*
 * Callback the hosting activity implements to learn when sign-in finishes.
 */
package com.example.konkurent.ui.authentication;

public interface Login {
    void loginDone(boolean success);
}
