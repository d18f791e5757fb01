/*
 * Sends a single prop type string under the key ptype.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 道具参数
 */

public class PropsDetailParam {

    @SerializedName("ptype")
    private String mType;

    public PropsDetailParam(String type) {
        mType = type;
    }
}
