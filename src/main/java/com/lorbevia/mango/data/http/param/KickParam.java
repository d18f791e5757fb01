/*
 * Request body pairing a live id, sent as lid, with a tid, the same shape as ForbidParam.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class KickParam {

    @SerializedName("lid")
    private long mLiveId;

    @SerializedName("tid")
    private long mTid;

    public KickParam(long liveId, long tid) {
        mLiveId = liveId;
        mTid = tid;
    }
}
