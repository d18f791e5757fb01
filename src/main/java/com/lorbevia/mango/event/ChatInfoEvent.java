/*
 * Event carrying one ChatInfo reference in a final field, so it cannot be reassigned after
 * construction.
 */
package com.lorbevia.mango.event;

import com.lorbevia.mango.data.model.ChatInfo;

public class ChatInfoEvent {

    private final ChatInfo chatInfo;

    public ChatInfoEvent(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }
}
