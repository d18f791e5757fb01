/*
 * Request body setting a flag for one tid within a live id, written as lid, onOff and tid.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class AudioMuteParam {

    @SerializedName("lid")
    private long mLiveId;

    /**
     * onOff is a primitive boolean, so it always goes out as JSON true or false.
     */
    @SerializedName("onOff")
    private boolean mOnOff;

    @SerializedName("tid")
    private long mTid;

    public AudioMuteParam(long liveId, boolean onOff, long tid) {
        mLiveId = liveId;
        mOnOff = onOff;
        mTid = tid;
    }
}
