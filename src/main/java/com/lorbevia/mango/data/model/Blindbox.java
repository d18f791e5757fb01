/*
 * Gson model of one blind box: its id, the living room id it belongs to, and its start and end
 * times, read from the blindboxId, livingId, startTime and endTime JSON keys.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

public class Blindbox {
    /**
     * 盲盒id
     */
    @SerializedName("blindboxId")
    private int mId;

    /**
     * 房间id
     */
    @SerializedName("livingId")
    private long mLid;

    /**
     * 开始时间
     */
    @SerializedName("startTime")
    private long mStartTime;

    /**
     * 结束时间
     */
    @SerializedName("endTime")
    private long mEndTime;

    public long getEndTime() {
        return mEndTime;
    }

    public int getId() {
        return mId;
    }

    /**
     * Returns the value read from the livingId key.
     */
    public long getLid() {
        return mLid;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setEndTime(long endTime) {
        mEndTime = endTime;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setLid(long lid) {
        mLid = lid;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }
}
