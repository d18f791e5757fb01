/*
 * Gson-mapped mute payload that holds one long from the beenMutedTime key, with no unit conversion
 * done here.
 */
package com.lorbevia.mango.data.im.payload;

import com.google.gson.annotations.SerializedName;

public class Forbid {
    @SerializedName("beenMutedTime")
    private long beenMutedTime;

    public long getBeenMutedTime() {
        return beenMutedTime;
    }

    public void setBeenMutedTime(long beenMutedTime) {
        this.beenMutedTime = beenMutedTime;
    }
}
