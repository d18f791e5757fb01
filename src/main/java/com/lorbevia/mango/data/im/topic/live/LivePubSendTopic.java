/*
 * Live topic keyed by anchor and user, anchor first: uid 42 with anchor 9 gives the sub-topic
 * "9/pub/42". The constructor takes uid before anchorUid, the reverse of their order in the
 * string.
 */
package com.lorbevia.mango.data.im.topic.live;

public class LivePubSendTopic extends LiveTopic {

    private long mUid;
    private long mAnchorUid;

    public LivePubSendTopic(long uid, long anchorUid) {
        mUid = uid;
        mAnchorUid = anchorUid;
    }

    @Override
    protected String getSubTopic() {
        return mAnchorUid + "/" + "pub" + "/" + mUid;
    }
}
