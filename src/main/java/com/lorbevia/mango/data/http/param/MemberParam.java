/*
 * Request body carrying a single long, sent by Gson under tid.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class MemberParam {

    @SerializedName("tid")
    private long mTid;

    public MemberParam(long tid) {
        mTid = tid;
    }
}
