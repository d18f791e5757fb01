/*
 * Request body pairing a tid with a type string, both sent under keys of the same names.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class GuardianStoreParam {

    @SerializedName("tid")
    private long mTid;

    @SerializedName("type")
    private String mType;

    public GuardianStoreParam(long tid, String type) {
        mTid = tid;
        mType = type;
    }
}
