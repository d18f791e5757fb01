/*
 * Request body carrying only a tid, which Gson writes under the key tid.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class AnchorParam {

    @SerializedName("tid")
    private long mTid;

    public AnchorParam(long tid) {
        mTid = tid;
    }
}
