/*
 * Gson-mapped result of a party PK: the pk id, a level, the winning side, a countdown and a user
 * uuid.
 */
package com.lorbevia.mango.data.im.payload.audio;

import com.google.gson.annotations.SerializedName;

public class PartyPkEnd {
    @SerializedName("level")
    private int level;

    @SerializedName("pkId")
    private int mPkId;

    /**
     * The JSON key is win, but the field holds LEFT, RIGHT or DRAW rather than a boolean.
     */
    @SerializedName("win")
    private PartyResult mResult;

    @SerializedName("countdownSeconds")
    private int mCountDownTime;

    @SerializedName("uuid")
    private long mUid;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getPkId() {
        return mPkId;
    }

    public void setPkId(int pkId) {
        this.mPkId = pkId;
    }

    public void setResult(PartyResult result) {
        this.mResult = result;
    }

    public PartyResult getResult() {
        return mResult;
    }

    public void setCountDownTime(int countDownTime) {
        this.mCountDownTime = countDownTime;
    }

    public int getCountDownTime() {
        return mCountDownTime;
    }

    public void setUid(long uid) {
        this.mUid = uid;
    }

    public long getUid() {
        return mUid;
    }

    /**
     * Gson's default enum mapping matches the win string to these constant names. Any other string
     * leaves mResult null.
     */
    public enum PartyResult {
        LEFT,
        DRAW,
        RIGHT;
    }

}
