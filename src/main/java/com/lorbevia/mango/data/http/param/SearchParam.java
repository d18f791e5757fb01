/*
 * Paged keyword search. Offset and limit are always sent, and a null keyword is dropped under
 * Gson's default settings.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 搜索参数
 */
public class SearchParam {

    @SerializedName("offset")
    private int mOffset;
    @SerializedName("limit")
    private int mLimit;
    @SerializedName("keyword")
    private String mKeyword;

    public SearchParam(int offset, int limit, String keyword) {
        this.mOffset = offset;
        this.mLimit = limit;
        this.mKeyword = keyword;
    }
}
