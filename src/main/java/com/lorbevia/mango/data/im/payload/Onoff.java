/*
 * Gson-mapped on/off payload. The onoff key maps to mOn, which stays false when the key is absent.
 */
package com.lorbevia.mango.data.im.payload;

import com.google.gson.annotations.SerializedName;

public class Onoff {
    /**
     * true 打开
     * false 关闭
     */
    @SerializedName("onoff")
    private boolean mOn;

    public boolean isOn() {
        return mOn;
    }

    public void setOn(boolean on) {
        mOn = on;
    }

}
