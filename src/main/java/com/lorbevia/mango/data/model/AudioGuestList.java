/*
 * Groups the guests from one JSON response: a mode int plus two lists of AudioGuest, waiting and
 * connecting, all filled by Gson. Either list stays null when its key is missing, so callers must
 * check before iterating.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AudioGuestList {

    @SerializedName(value = "mode")
    private int mMode;

    @SerializedName("waiting")
    private List<AudioGuest> mWaiting;

    @SerializedName("connecting")
    private List<AudioGuest> mConnecting;

    public List<AudioGuest> getConnecting() {
        return mConnecting;
    }

    public int getMode() {
        return mMode;
    }

    public List<AudioGuest> getWaiting() {
        return mWaiting;
    }

    public void setConnecting(List<AudioGuest> connecting) {
        mConnecting = connecting;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setWaiting(List<AudioGuest> waiting) {
        mWaiting = waiting;
    }
}
