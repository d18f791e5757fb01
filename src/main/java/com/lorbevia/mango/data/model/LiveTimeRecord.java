/*
 * Gson model for one live time record: a unit string, a duration, a date string, and video time,
 * valid time and valid date numbers, each with a getter and setter.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

public class LiveTimeRecord {
    @SerializedName("timeUnit")
    private String mTimeUnit;

    @SerializedName("duration")
    private long mDuration;

    @SerializedName("date")
    private String mDate;

    @SerializedName("videoTime")
    private long mVideoTime;

    @SerializedName("validTime")
    private long mValidTime;

    /**
     * The valid date is a long, while mDate is a String, so the two date values need different
     * handling by callers.
     */
    @SerializedName("validDate")
    private long mValidDate;

    public String getDate() {
        return mDate;
    }

    public long getDuration() {
        return mDuration;
    }

    public String getTimeUnit() {
        return mTimeUnit;
    }

    public long getValidDate() {
        return mValidDate;
    }

    public long getValidTime() {
        return mValidTime;
    }

    public long getVideoTime() {
        return mVideoTime;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setTimeUnit(String timeUnit) {
        mTimeUnit = timeUnit;
    }

    public void setValidDate(long validDate) {
        mValidDate = validDate;
    }

    public void setValidTime(long validTime) {
        mValidTime = validTime;
    }

    public void setVideoTime(long videoTime) {
        mVideoTime = videoTime;
    }
}
