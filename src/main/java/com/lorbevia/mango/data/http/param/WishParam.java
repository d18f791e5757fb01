/*
 * Wish body pairing a configuration id under confId with a gift id under gid.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 心愿参数
 */
public class WishParam {

    @SerializedName("confId")
    private int mConfId;
    @SerializedName("gid")
    private long mGid;

    public WishParam(int confId, long gid) {
        this.mConfId = confId;
        this.mGid = gid;
    }
}
