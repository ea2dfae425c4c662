/*
 * Read-only holder for one message's header, text, time and new flag; no constructor or setter
 * assigns these fields.
 */
package com.example.konkurent.ui.home.messages;

public class Message {
    private String header;
    private  String txt;
    private String time;
    private boolean isnew;

    public String getHeader() {
        return header;
    }

    public String geTxt() {
        return txt;
    }

    public String getTime() {
        return time;
    }

    public boolean isNew() {
        return isnew;
    }
}
