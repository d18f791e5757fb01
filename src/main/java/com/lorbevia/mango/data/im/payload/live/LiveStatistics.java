/*
 * Holds live statistics parsed by Gson: JSON "rank" becomes mHourRank, "diamondCount" becomes the
 * long mIncome, and "rankMap" becomes a string-to-string map. The getters and setters pass values
 * through unchanged, and a key missing from the JSON leaves 0 or null.
 */
package com.lorbevia.mango.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class LiveStatistics {
    @SerializedName("rank")
    private int mHourRank;
    @SerializedName("diamondCount")
    private long mIncome;
    @SerializedName("rankMap")
    private Map<String, String> mRankMap;

    public int getHourRank() {
        return mHourRank;
    }

    public long getIncome() {
        return mIncome;
    }

    public Map<String, String> getRankMap() {
        return mRankMap;
    }

    public void setHourRank(int hourRank) {
        mHourRank = hourRank;
    }

    public void setIncome(long income) {
        mIncome = income;
    }

    public void setRankMap(Map<String, String> rankMap) {
        mRankMap = rankMap;
    }
}
