/*
 * Chat topic for a single user: the sub-topic is "kick/" plus the id, so uid 42 gives "kick/42".
 */
package com.lorbevia.mango.data.im.topic.chat;

public class ChatKickTopic extends ChatTopic {

    private long mUid;

    public ChatKickTopic(long uid) {
        mUid = uid;
    }

    @Override
    protected String getSubTopic() {
        return "kick" + "/" + mUid;
    }
}
