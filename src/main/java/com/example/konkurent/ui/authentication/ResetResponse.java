/*
 * Body of the reset call; SingInFragment treats status 1 as success.
 */
package com.example.konkurent.ui.authentication;

public class ResetResponse {
    private int status;

    public int getStatus() {
        return status;
    }

    public boolean isStatusGod() {
        return status == 1;
    }
}
