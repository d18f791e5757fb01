/*
 * Wish gift body holding only the gift id under gid.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 心愿礼物参数
 */
public class WishGiftParam {

    @SerializedName("gid")
    private long mGid;

    public WishGiftParam(long gid) {
        this.mGid = gid;
    }
}
