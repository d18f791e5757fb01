/*
 * Chat topic keyed by user id, mango/chat/kick/<userId>, subscribed by
 * TopicSubscriber.subscribeUser.
 */
package com.lorbevia.mango.chat.message;

public class ChatKickTopic extends ChatTopic {

    private long userId;

    public ChatKickTopic(long userId) {
        this.userId = userId;
    }

    @Override
    protected String getPath() {
        return "kick/" + userId;
    }
}
