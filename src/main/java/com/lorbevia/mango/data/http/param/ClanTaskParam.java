/*
 * Request body with one type string, sent under the key type.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ClanTaskParam {

    @SerializedName("type")
    private String mType;

    public ClanTaskParam(String type) {
        mType = type;
    }
}
