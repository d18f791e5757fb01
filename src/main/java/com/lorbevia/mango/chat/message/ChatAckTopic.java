/*
 * Names one user's chat ack channel: getLiteral yields mango/chat/ack/<userId>, e.g.
 * mango/chat/ack/5.
 */
package com.lorbevia.mango.chat.message;

public class ChatAckTopic extends ChatTopic {

    private long userId;

    public ChatAckTopic(long userId) {
        this.userId = userId;
    }

    @Override
    protected String getPath() {
        return "ack/" + userId;
    }
}
