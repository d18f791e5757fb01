/*
 * Paging request body for one live: offset, limit and live id. The constructor takes offset first
 * while the fields declare limit first, and only the keys name the values.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class HostLiveFinishUser {
    @SerializedName("limit")
    private int mLimit;
    @SerializedName("offset")
    private int mOffset;
    @SerializedName("lid")
    private long mLiveId;

    public HostLiveFinishUser(int offset, int limit, long liveId) {
        mOffset = offset;
        mLimit = limit;
        mLiveId = liveId;
    }
}
