/*
 * Chat topic keyed by one user id; getSubTopic concatenates "recv/" and the id, so uid 42 yields
 * "recv/42".
 */
package com.lorbevia.mango.data.im.topic.chat;

public class ChatRecvTopic extends ChatTopic {

    private long mUid;

    public ChatRecvTopic(long uid) {
        mUid = uid;
    }

    @Override
    protected String getSubTopic() {
        return "recv" + "/" + mUid;
    }
}
