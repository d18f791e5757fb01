/*
 * Transfer body holding only the target user id under tid.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 转移参数
 */
public class TransferParam {

    @SerializedName("tid")
    private long tid;

    public TransferParam(long tid) {
        this.tid = tid;
    }
}
