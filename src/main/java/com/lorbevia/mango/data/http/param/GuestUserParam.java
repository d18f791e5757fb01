/*
 * Request body carrying a single long, sent by Gson under tid.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class GuestUserParam {
    @SerializedName("tid")
    private long mTid;

    public GuestUserParam(long tid) {
        mTid = tid;
    }
}
