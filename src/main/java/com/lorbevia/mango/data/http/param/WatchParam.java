/*
 * Watch report for live room lid and user tid, with a clan id, a fan group id and a first-report
 * flag. Every field is a primitive, so zeros and false are sent too.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 观看参数
 */
public class WatchParam {

    @SerializedName("lid")
    private long lid;
    @SerializedName("tid")
    private long tid;
    @SerializedName("clanId")
    private int mClanId;
    @SerializedName("fansGroupId")
    private long mFansGroupId;
    @SerializedName("firstReport")
    private boolean firstReport;

    public WatchParam(long lid, long tid, int mClanId, long fansGroupId, boolean firstReport) {
        this.lid = lid;
        this.tid = tid;
        this.mClanId = mClanId;
        this.mFansGroupId = fansGroupId;
        this.firstReport = firstReport;
    }
}
