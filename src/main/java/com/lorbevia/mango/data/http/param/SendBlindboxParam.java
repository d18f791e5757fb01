/*
 * Sends a blind box as a gift: the target user id goes under tid, the live id under lid and the
 * box type under ptype, all set by the constructor.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 赠送盲盒
 */

public class SendBlindboxParam {

    @SerializedName("tid")
    private long mTid;

    @SerializedName("lid")
    private long mLid;

    @SerializedName("ptype")
    private String mType;

    public SendBlindboxParam(long tid, long lid, String type) {
        this.mTid = tid;
        this.mLid = lid;
        this.mType = type;
    }
}
