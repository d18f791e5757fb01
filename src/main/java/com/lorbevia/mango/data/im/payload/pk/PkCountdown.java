/*
 * Pairs a PK id with a countdown value, which Gson reads from pkId and countdownSeconds; unlike
 * its neighbours, this class is not Parcelable.
 */
package com.lorbevia.mango.data.im.payload.pk;

import com.google.gson.annotations.SerializedName;

public class PkCountdown {
    @SerializedName("pkId")
    private long mPkId;
    @SerializedName("countdownSeconds")
    private int mCountdown;

    public int getCountdown() {
        return mCountdown;
    }

    public long getPkId() {
        return mPkId;
    }

    public void setCountdown(int countdown) {
        mCountdown = countdown;
    }

    public void setPkId(long pkId) {
        mPkId = pkId;
    }
}
