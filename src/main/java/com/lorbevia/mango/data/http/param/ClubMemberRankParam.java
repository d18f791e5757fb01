/*
 * Paged request over a period string plus an int periodOffset. All four values are set at
 * construction and cannot be changed afterwards.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ClubMemberRankParam {

    @SerializedName("limit")
    private int mLimit;

    @SerializedName("offset")
    private int mOffset;

    @SerializedName("period")
    private String mPeriod;

    @SerializedName("periodOffset")
    private int mPeriodOffset;

    public ClubMemberRankParam(int limit, int offset, String period, int periodOffset) {
        mLimit = limit;
        mOffset = offset;
        mPeriod = period;
        mPeriodOffset = periodOffset;
    }
}
