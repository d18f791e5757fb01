/*
 * Chat topic keyed by room and user; the constructor takes user first, but the path puts room
 * first: mango/chat/<roomId>/send/<userId>.
 */
package com.lorbevia.mango.chat.message;

public class ChatSendTopic extends ChatTopic {

    private long roomId;
    private long userId;

    public ChatSendTopic(long userId, long roomId) {
        this.userId = userId;
        this.roomId = roomId;
    }

    @Override
    protected String getPath() {
        return roomId + "/send/" + userId;
    }
}
