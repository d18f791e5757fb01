package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Request body pairing a live id, sent as lid, with a tid; the only constructor requires both.
 */
public class ForbidParam {
    @SerializedName("lid")
    private long mLiveId;
    @SerializedName("tid")
    private long mTid;

    public ForbidParam(long liveId, long tid) {
        mLiveId = liveId;
        mTid = tid;
    }
}
