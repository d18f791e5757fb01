/*
 * Request body with a live id as lid and a uid that goes out under the key tid.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LiveUserInfoParam {
    @SerializedName("lid")
    private long mLiveId;
    @SerializedName("tid")
    private long mUid;

    public LiveUserInfoParam(long liveId, long uid) {
        mLiveId = liveId;
        mUid = uid;
    }
}
