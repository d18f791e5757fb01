/*
 * Paging request for one clan: clanId picks the clan, and limit and offset pick the page. The
 * fields are public, so callers can change them directly.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ClanAnchorParam {

    @SerializedName("clanId")
    public int mClanId;

    @SerializedName("limit")
    public int mLimit;

    @SerializedName("offset")
    public int mOffset;

    public ClanAnchorParam(int clanId, int limit, int offset) {
        mClanId = clanId;
        mLimit = limit;
        mOffset = offset;
    }
}
