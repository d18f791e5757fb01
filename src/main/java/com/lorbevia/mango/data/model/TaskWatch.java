/*
 * Holds one integer read from the JSON key "interval"; it is zero when the key is absent.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

public class TaskWatch {
    @SerializedName("interval")
    private int mInterval;

    public int getInterval() {
        return mInterval;
    }

    public void setInterval(int interval) {
        mInterval = interval;
    }
}
