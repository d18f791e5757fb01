/*
 * Sends a boolean switch together with a user id.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 开关参数
 */
public class OnoffParam {

    @SerializedName("onoff")
    private boolean mOnoff;
    /**
     * The id goes out under the key tid, not uid.
     */
    @SerializedName("tid")
    private long mUid;

    public OnoffParam(boolean onoff, long uid) {
        this.mOnoff = onoff;
        this.mUid = uid;
    }
}
