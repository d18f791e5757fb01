/*
 * Request body sending a long mode value for one live id, written as lid and mode.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class AudioModeParam {

    @SerializedName("lid")
    private long mLiveId;

    @SerializedName("mode")
    private long mMode;

    public AudioModeParam(long liveId, long mode) {
        mLiveId = liveId;
        mMode = mode;
    }
}
