/*
 * Describes one seat by its position, with mute and shut flags, as Gson fills them from JSON keys
 * of the same names. Missing keys leave position at 0 and both flags false.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

public class AudioSeat {

    @SerializedName("position")
    private int position;

    @SerializedName("mute")
    private boolean mute;

    @SerializedName("shut")
    private boolean shut;

    public int getPosition() {
        return position;
    }

    public boolean isMute() {
        return mute;
    }

    public boolean isShut() {
        return shut;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setShut(boolean shut) {
        this.shut = shut;
    }
}
