/*
 * Request body that sets the onOff flag for one position within a live id, written under lid,
 * onOff and position.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class AudioSeatParam {

    @SerializedName("lid")
    private long mLiveId;
    @SerializedName("onOff")
    private boolean mOnOff;
    @SerializedName("position")
    private int mPosition;

    public AudioSeatParam(long liveId, boolean onOff, int position) {
        mLiveId = liveId;
        mOnOff = onOff;
        mPosition = position;
    }
}
