/*
 * Chat topic keyed by user id, mango/chat/recv/<userId>, subscribed by
 * TopicSubscriber.subscribeUser.
 */
package com.lorbevia.mango.chat.message;

public class ChatRecvTopic extends ChatTopic {

    private long userId;

    public ChatRecvTopic(long userId) {
        this.userId = userId;
    }

    @Override
    protected String getPath() {
        return "recv/" + userId;
    }
}
