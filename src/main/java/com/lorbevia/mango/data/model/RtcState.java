/*
 * Pairs an integer connection state with an integer reason, both set by the constructor and also
 * mappable by Gson under the keys state and reason. The codes are kept as given and not
 * interpreted here.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A connection state change of the RTC engine, with its reason code.
 */
public class RtcState {

    public RtcState(int state, int reason) {
        mState = state;
        mReason = reason;
    }

    @SerializedName("state")
    private int mState;

    @SerializedName("reason")
    private int mReason;

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
    }

    public int getReason() {
        return mReason;
    }

    public void setReason(int reason) {
        mReason = reason;
    }
}
