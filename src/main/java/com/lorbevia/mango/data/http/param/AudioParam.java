/*
 * Request body identifying a tid within a live id, which Gson writes under the keys lid and tid.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class AudioParam {

    @SerializedName("lid")
    private long mLiveId;

    @SerializedName("tid")
    private long mTid;

    public AudioParam(long liveId, long tid) {
        mLiveId = liveId;
        mTid = tid;
    }
}
