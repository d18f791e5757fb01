/*
 * Holds a single long read from the JSON key time, which stays 0 when the key is absent, with a
 * plain getter and setter.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

public class Ban {

    @SerializedName("time")
    private long mTime;

    public long getTime() {
        return mTime;
    }

    public void setTime(long time) {
        mTime = time;
    }
}
