/*
 * Chat topic keyed by two ids with the second one placed first: tid 7 and uid 42 give the
 * sub-topic "7/send/42".
 */
package com.lorbevia.mango.data.im.topic.chat;

public class ChatSendTopic extends ChatTopic {

    private long mUid;
    private long mTid;

    public ChatSendTopic(long uid, long tid) {
        mUid = uid;
        mTid = tid;
    }

    @Override
    protected String getSubTopic() {
        return mTid + "/" + "send" + "/" + mUid;
    }
}
