/*
 * Body of the login call: a token pair, user name, client address, numeric id, ban and approval
 * flags, and a list of bases. SingInFragment checks the ban flag before approval.
 */
package com.example.konkurent.ui.authentication;

public class LoginResponse {

    String access_token;
    String refresh_token;

    String user_name;
    String client_ip;
    int id;
    Base[] bases;
    boolean banned;
    boolean proofed;

    public int getId() {
        return id;
    }
    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public Base[] getBases() {
        return bases;
    }

    public boolean isBan() {
        return banned;
    }
    public boolean isProofed() {
        return proofed;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getClient_ip() {
        return client_ip;
    }


    /**
     * One base entry. SingInFragment reads these fields directly and passes each one to
     * DatabaseHelper.insertRecord, starting with server_title.
     */
    public static class Base {
        String base_title;
        String base_way;
        String local_ip;
        String global_ip;
        String server_title;
    }
}
