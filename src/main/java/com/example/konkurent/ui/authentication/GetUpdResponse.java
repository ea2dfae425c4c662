/*
 * Holds the result of the update call: client address, message count, and ban and payment flags,
 * all read-only.
 */
package com.example.konkurent.ui.authentication;

public class GetUpdResponse {
    private String client_ip;
    private int msg_count;
    boolean banned;
    boolean payment;
    public boolean isBan() {
        return banned;
    }
    public boolean isPay() {
        return payment;
    }

    public String getClient_ip() {
        return client_ip;
    }

    public int getMsg_count() {
        return msg_count;
    }

}
