/*
 * Request body for switching a mount on or off, serialized by Gson with the keys code and onoff.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class UseCarParam {
    /** 坐骑code */
    @SerializedName("code")
    private int mCode;

    /** true-使用，false-取消使用 */
    @SerializedName("onoff")
    private boolean mUse;

    public UseCarParam(int code, boolean use) {
        mCode = code;
        mUse = use;
    }
}
