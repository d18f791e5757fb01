/*
 * Chat topic keyed by one user id; getSubTopic joins "ack/" and the id, so uid 42 gives "ack/42".
 */
package com.lorbevia.mango.data.im.topic.chat;

public class ChatAckTopic extends ChatTopic {

    private long mUid;

    public ChatAckTopic(long uid) {
        mUid = uid;
    }

    @Override
    protected String getSubTopic() {
        return "ack/" + mUid;
    }
}
