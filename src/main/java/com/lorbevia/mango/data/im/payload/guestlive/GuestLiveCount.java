/*
 * Carries two counters that Gson maps from the "connecting" and "waiting" JSON keys; the Java
 * field names differ from those keys, so editing the annotations changes what gets parsed.
 */
package com.lorbevia.mango.data.im.payload.guestlive;

import com.google.gson.annotations.SerializedName;

public class GuestLiveCount {
    @SerializedName("connecting")
    private int mConnectingCount;

    @SerializedName("waiting")
    private int mWaitingCount;

    public int getConnectingCount() {
        return mConnectingCount;
    }

    public int getWaitingCount() {
        return mWaitingCount;
    }

    public void setConnectingCount(int connectingCount) {
        mConnectingCount = connectingCount;
    }

    public void setWaitingCount(int waitingCount) {
        mWaitingCount = waitingCount;
    }
}
