/*
 * Gson-mapped seat mute flag read from the mute key. An absent key reads as false.
 */
package com.lorbevia.mango.data.im.payload.audio;

import com.google.gson.annotations.SerializedName;

public class SeatMute {
    /**
     * true 禁麦
     * false 开麦
     */
    @SerializedName("mute")
    private boolean mMute;

    public boolean isMute() {
        return mMute;
    }

    public void setMute(boolean mute) {
        mMute = mute;
    }
}
