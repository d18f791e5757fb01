/*
 * Request body for received gifts, holding a tid and a limit/offset page window; the constructor
 * takes limit before offset, unlike FollowParam.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class GiftReceivedParam {

    @SerializedName("tid")
    private long mTid;

    @SerializedName("limit")
    private int mLimit;

    @SerializedName("offset")
    private int mOffset;

    public GiftReceivedParam(long tid, int limit, int offset) {
        mTid = tid;
        mLimit = limit;
        mOffset = offset;
    }
}
