/*
 * Request body carrying a pass flag for one tid, serialized as pass and tid.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class AuditParam {

    @SerializedName("pass")
    private boolean mPass;
    @SerializedName("tid")
    private long mTid;

    public AuditParam(boolean pass, long tid) {
        mPass = pass;
        mTid = tid;
    }
}
