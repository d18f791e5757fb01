/*
 * Request body for a guard purchase: an int code, an int multiple and a long tid, all set by the
 * only constructor.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class GuardBuyParam {

    @SerializedName("code")
    private int mCode;

    @SerializedName("multiple")
    private int mMultiple;

    @SerializedName("tid")
    private long mTid;

    public GuardBuyParam(int code, int multiple, long tid) {
        mCode = code;
        mMultiple = multiple;
        mTid = tid;
    }
}
