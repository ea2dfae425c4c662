package com.example.konkurent.ui.authentication;

/**
 * JSON body of register, login and reset. Gson leaves null fields out.
 */
public class User {
    private final String name;
    private final String password;
    private final String phone;
    private final String email;
    private final String device;

    public User(String name, String password, String phone, String email, String device) {
        this.name = name;
        this.password = password;
        this.phone = phone;
        this.email = email;
        this.device = device;
    }
}
