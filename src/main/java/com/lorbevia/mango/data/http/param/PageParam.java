/*
 * Plain page request; for example, offset 20 with limit 10 sends both numbers as they are.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 列表参数
 */
public class PageParam {

    @SerializedName("offset")
    private int mOffset;
    @SerializedName("limit")
    private int mLimit;

    public PageParam(int offset, int limit) {
        this.mOffset = offset;
        this.mLimit = limit;
    }
}
