/*
 * Request body for a paged query tied to one tid. limit and offset choose the page, and Gson
 * writes the three fields under the keys limit, offset and tid.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class AnchorPageParam {

    @SerializedName("limit")
    private int mLimit;
    @SerializedName("offset")
    private int mOffset;
    @SerializedName("tid")
    private long mTid;

    public AnchorPageParam(int limit, int offset, long tid) {
        mLimit = limit;
        mOffset = offset;
        mTid = tid;
    }

    public int getLimit() {
        return mLimit;
    }

    public int getOffset() {
        return mOffset;
    }

    public long getTid() {
        return mTid;
    }

    /**
     * The setters change values in place, so the JSON carries whatever was set last before
     * serialization.
     */
    public void setLimit(int limit) {
        mLimit = limit;
    }

    public void setOffset(int offset) {
        mOffset = offset;
    }

    public void setTid(long tid) {
        mTid = tid;
    }
}
