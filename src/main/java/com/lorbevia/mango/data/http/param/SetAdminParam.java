/*
 * Sets the admin state of user tid in live room lid, with onoff carrying the requested state; all
 * three fields are primitives and always sent.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 设置管理员参数
 */
public class SetAdminParam {

    @SerializedName("lid")
    private long mLiveId;
    @SerializedName("tid")
    private long mTid;
    @SerializedName("onoff")
    private boolean mOnoff;

    public SetAdminParam(long liveId, long tid, boolean onoff) {
        this.mLiveId = liveId;
        this.mTid = tid;
        this.mOnoff = onoff;
    }
}
