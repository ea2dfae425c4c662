/*
 * Body of the register call; RegistrationFragment toasts its message.
 */
package com.example.konkurent.ui.authentication;

public class UserResponse {

    private String message;

    public String getMsg() {
        return message;
    }
}
