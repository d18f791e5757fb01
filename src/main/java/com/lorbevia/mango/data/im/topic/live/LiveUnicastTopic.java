/*
 * Per-viewer live topic in which the anchor id leads and the user id ends the path, so uid 42
 * under anchor 9 gives "9/ucast/42". Swapping the two constructor arguments yields a different
 * topic string.
 */
package com.lorbevia.mango.data.im.topic.live;

/**
 * @Description 私有播放
 */
public class LiveUnicastTopic extends LiveTopic {

    private long mUid;
    private long mAnchorUid;

    public LiveUnicastTopic(long uid, long anchorUid) {
        mUid = uid;
        mAnchorUid = anchorUid;
    }

    @Override
    protected String getSubTopic() {
        return mAnchorUid + "/" + "ucast" + "/" + mUid;
    }
}
