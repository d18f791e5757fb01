/*
 * Request body carrying one string of log text under the key context.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LogParam {

    @SerializedName("context")
    private String mContext;

    public LogParam(String context) {
        mContext = context;
    }
}
