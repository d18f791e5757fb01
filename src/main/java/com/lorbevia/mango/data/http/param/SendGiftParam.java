/*
 * Gift-sending body with gift, live and target ids, a count and a join flag, all fixed by a single
 * constructor.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 送礼参数
 */
public class SendGiftParam {

    @SerializedName("gid")
    private long mGid;
    @SerializedName("lid")
    private long mLid;
    @SerializedName("tid")
    private long mTid;
    /**
     * Boxed Long, so a caller can pass null and, with Gson's default settings, leave loopId out of
     * the body.
     */
    @SerializedName("loopId")
    private Long mLoopId;
    @SerializedName("count")
    private long mCount;
    @SerializedName("join")
    private boolean mJoin;

    public SendGiftParam(long gid, long lid, long tid, Long loopId, long count, boolean join) {
        this.mGid = gid;
        this.mLid = lid;
        this.mTid = tid;
        this.mLoopId = loopId;
        this.mCount = count;
        this.mJoin = join;
    }
}
