/*
 * Live topic tied to one anchor only; getSubTopic puts the anchor id before "bcast", so anchor 9
 * gives "9/bcast".
 */
package com.lorbevia.mango.data.im.topic.live;

/**
 * @Description 公共播放
 */
public class LiveBroadcastTopic extends LiveTopic {

    private long mAnchorUid;

    public LiveBroadcastTopic(long anchorUid) {
        mAnchorUid = anchorUid;
    }

    @Override
    protected String getSubTopic() {
        return mAnchorUid + "/" + "bcast";
    }
}
