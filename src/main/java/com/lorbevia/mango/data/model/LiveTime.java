/*
 * Gson model for a clan's live time. It holds the clan name and icon from "familyName" and
 * "iconUrl", a time value with its unit string, and a list of LiveTimeRecord entries from
 * "liveTimes".
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveTime {
    @SerializedName("familyName")
    private String mClanName;
    @SerializedName("iconUrl")
    private String mClanIconUrl;
    @SerializedName("timeUnit")
    private String mTimeUnit;
    @SerializedName("time")
    private long mTime;
    /**
     * Gson leaves this list null when the "liveTimes" key is absent, so callers should handle null
     * as well as an empty list.
     */
    @SerializedName("liveTimes")
    private List<LiveTimeRecord> liveTimeRecordList;

    public void setLiveTimeRecordList(List<LiveTimeRecord> liveTimeRecordList) {
        this.liveTimeRecordList = liveTimeRecordList;
    }


    public List<LiveTimeRecord> getLiveTimeRecordList() {
        return liveTimeRecordList;
    }

    public String getClanIconUrl() {
        return mClanIconUrl;
    }

    public String getClanName() {
        return mClanName;
    }

    public long getTime() {
        return mTime;
    }

    public String getTimeUnit() {
        return mTimeUnit;
    }

    public void setClanIconUrl(String clanIconUrl) {
        mClanIconUrl = clanIconUrl;
    }

    public void setClanName(String clanName) {
        mClanName = clanName;
    }

    public void setTime(long time) {
        mTime = time;
    }

    public void setTimeUnit(String timeUnit) {
        mTimeUnit = timeUnit;
    }
}
