/*
 * Page request with offset and limit plus a party flag; all three are primitives and always
 * written, so false is sent rather than omitted.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 列表参数
 */
public class OptionPageParam {

    @SerializedName("offset")
    private int mOffset;
    @SerializedName("limit")
    private int mLimit;
    @SerializedName("party")
    private boolean mParty;

    public OptionPageParam(int offset, int limit, boolean party) {
        this.mOffset = offset;
        this.mLimit = limit;
        this.mParty = party;
    }
}
