package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Paging request body with offset, limit and a party flag, all set by the only constructor and
 * sent under keys of the same names.
 */
public class FollowParam {

    @SerializedName("offset")
    private int mOffset;

    @SerializedName("limit")
    private int mLimit;

    @SerializedName("party")
    private boolean mParty;

    public FollowParam(int offset, int limit, boolean party) {
        mOffset = offset;
        mLimit = limit;
        mParty = party;
    }
}
