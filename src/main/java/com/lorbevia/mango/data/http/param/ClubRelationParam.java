/*
 * Mutable request body pairing an operation string with a tid.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ClubRelationParam {

    @SerializedName("operation")
    private String mOperation;

    @SerializedName("tid")
    private long mTid;

    public ClubRelationParam(String operation, long tid) {
        mOperation = operation;
        mTid = tid;
    }

    /**
     * The getters and setters read and replace both fields, so the JSON reflects the last values
     * set before serialization.
     */
    public String getOperation() {
        return mOperation;
    }

    public long getTid() {
        return mTid;
    }

    public void setOperation(String operation) {
        mOperation = operation;
    }

    public void setTid(long tid) {
        mTid = tid;
    }
}
