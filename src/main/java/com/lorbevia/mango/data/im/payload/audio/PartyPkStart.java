/*
 * Start notice of a party PK. It carries the pk id and the countdownSeconds value as an int, using
 * the same keys as PartyPkEnd.
 */
package com.lorbevia.mango.data.im.payload.audio;

import com.google.gson.annotations.SerializedName;

public class PartyPkStart {
    @SerializedName("pkId")
    private int mPkId;

    @SerializedName("countdownSeconds")
    private int mCountDownTime;

    public int getPkId() {
        return mPkId;
    }

    public void setPkId(int pkId) {
        this.mPkId = pkId;
    }

    public void setCountDownTime(int countDownTime) {
        this.mCountDownTime = countDownTime;
    }

    public int getCountDownTime() {
        return mCountDownTime;
    }

}
