/*
 * Body of the refresh call, carrying a new access token and refresh token.
 */
package com.example.konkurent.ui.authentication;

public class RefreshResponse {

    String access_token;
    String refresh_token;

    public String getRefresh_token() {
        return refresh_token;
    }
    public String getAccess_token() {
        return access_token;
    }
}
