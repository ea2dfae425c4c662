/*
 * Wraps the received messages array and returns it as a fixed-size list view.
 */
package com.example.konkurent.ui.home.messages;

import java.util.Arrays;
import java.util.List;

public class MessagesResponse {
    private Message[] messages;

    public List<Message> getMessagList() {
        return Arrays.asList(messages);
    }
}
