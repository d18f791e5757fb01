/*
 * Paging request body with offset and limit, plus a label and a search string that stay null if
 * the caller passes null.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class HotAreaParam {

    @SerializedName("offset")
    private int mOffset;

    @SerializedName("limit")
    private int mLimit;

    @SerializedName("label")
    private String mLabel;

    @SerializedName("search")
    private String mSearch;

    public HotAreaParam(int offset, int limit, String label, String search) {
        mOffset = offset;
        mLimit = limit;
        mLabel = label;
        mSearch = search;
    }
}
