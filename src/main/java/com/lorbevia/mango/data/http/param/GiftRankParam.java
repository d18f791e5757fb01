/*
 * Request body for a gift ranking query: country, tid, period and an offset/limit page window,
 * plus an optional search string.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;
import com.lorbevia.mango.data.model.RankPeriod;

public class GiftRankParam {

    @SerializedName("country")
    private String mCountry;

    /**
     * tid is a boxed Long, so a caller can pass null here, unlike the primitive limit and offset.
     */
    @SerializedName("tid")
    private Long mTid;

    @SerializedName("period")
    private RankPeriod mPeriod;

    @SerializedName("limit")
    private int mLimit;

    @SerializedName("offset")
    private int mOffset;

    @SerializedName("search")
    private String mSearch;

    /**
     * This form leaves search null; the other constructor makes the same assignments and also sets
     * search.
     */
    public GiftRankParam(String country, Long tid, RankPeriod period, int limit, int offset) {
        mCountry = country;
        mTid = tid;
        mPeriod = period;
        mLimit = limit;
        mOffset = offset;
    }

    public GiftRankParam(String country, Long tid, RankPeriod period, int limit, int offset, String search) {
        mCountry = country;
        mTid = tid;
        mPeriod = period;
        mLimit = limit;
        mOffset = offset;
        mSearch = search;
    }
}
