/*
 * Paged request for a ranking over a period string, optionally for one clan.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ClanRankParam {

    @SerializedName("clanId")
    public int mClanId;

    @SerializedName("limit")
    public int mLimit;

    @SerializedName("offset")
    public int mOffset;

    @SerializedName("period")
    public String mPeriod;

    /**
     * This constructor leaves clanId at 0. Because clanId is a primitive int, Gson still sends it
     * as 0 instead of omitting it.
     */
    public ClanRankParam(int limit, int offset, String period) {
        this.mLimit = limit;
        this.mOffset = offset;
        this.mPeriod = period;
    }

    public ClanRankParam(int clanId, int limit, int offset, String period) {
        this.mClanId = clanId;
        this.mLimit = limit;
        this.mOffset = offset;
        this.mPeriod = period;
    }
}
