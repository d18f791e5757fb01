/*
 * Paging request for a tid with offset and limit. The constructor takes offset before limit, the
 * reverse of AnchorPageParam.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ContactPageParam {

    @SerializedName("tid")
    private long mTid;

    @SerializedName("offset")
    private int mOffset;

    @SerializedName("limit")
    private int mLimit;

    public ContactPageParam(long tid, int offset, int limit) {
        mTid = tid;
        mOffset = offset;
        mLimit = limit;
    }
}
