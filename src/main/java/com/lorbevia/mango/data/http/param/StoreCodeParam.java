/*
 * Warehouse item request identified by a code, with an optional multiple.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 仓库道具参数
 */

public class StoreCodeParam {

    @SerializedName("code")
    private int mCode;

    @SerializedName("multiple")
    private int mMultiple;

    /**
     * The multiple field stays 0 and is still sent, since Gson writes primitive fields; for
     * example, StoreCodeParam(5) sends code 5 and multiple 0.
     */
    public StoreCodeParam(int code) {
        this.mCode = code;
    }

    public StoreCodeParam(int code, int multiple) {
        this.mCode = code;
        this.mMultiple = multiple;
    }
}
