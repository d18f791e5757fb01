/*
 * Request body with a live id as lid, a tid, and a countdown in seconds stored in mPkTime.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LiveTargetUserParam {
    @SerializedName("lid")
    private long mLiveId;
    @SerializedName("tid")
    private long mTid;
    @SerializedName("countdownSeconds")
    private long mPkTime;

    /**
     * The two-argument form leaves countdownSeconds at 0.
     */
    public LiveTargetUserParam(long liveId, long tid) {
        mLiveId = liveId;
        mTid = tid;
    }

    public LiveTargetUserParam(long liveId, long tid, long pkTime) {
        mLiveId = liveId;
        mTid = tid;
        mPkTime = pkTime;
    }
}
