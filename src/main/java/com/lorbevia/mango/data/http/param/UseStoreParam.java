/*
 * Turns a stored item on or off by its code; the flag goes under the key onoff.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class UseStoreParam {
    @SerializedName("code")
    private int mCode;

    @SerializedName("onoff")
    private boolean mUse;

    public UseStoreParam(int code, boolean use) {
        this.mCode = code;
        this.mUse = use;
    }
}
