/*
 * Request body for sending a gift: gift id, lid, tid, count and a join flag. Receivers are
 * described by position indexes, uids, a seat index and an allPosition flag, all fixed at
 * construction.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AudioSendGiftParam {

    @SerializedName("gid")
    private long mGid;
    @SerializedName("lid")
    private long mLid;
    @SerializedName("tid")
    private long mTid;
    /**
     * loopId is a boxed Long, unlike the other ids, so callers can pass null. Under Gson's default
     * settings a null field is left out of the JSON instead of being sent as 0.
     */
    @SerializedName("loopId")
    private Long mLoopId;
    @SerializedName("count")
    private long mCount;
    @SerializedName("join")
    private boolean mJoin;
    /**
     * The constructor keeps the caller's list references without copying them, so changes made to
     * those lists before serialization appear in the request. positions is sent under the key
     * positionsIndexs.
     */
    @SerializedName("positionsIndexs")
    private List<Integer> mPositions;
    @SerializedName("tuids")
    private List<Long> mTuids;
    @SerializedName("seatIndex")
    private int mSeatIndex;
    @SerializedName("allPosition")
    private boolean mAllPosition;

    public AudioSendGiftParam(long gid, long lid, long tid, Long loopId, long count, boolean join, List<Integer> positions, List<Long> tuids, int seatIndex, boolean allPosition) {
        mGid = gid;
        mLid = lid;
        mTid = tid;
        mLoopId = loopId;
        mCount = count;
        mJoin = join;
        mPositions = positions;
        mTuids = tuids;
        mSeatIndex = seatIndex;
        mAllPosition = allPosition;
    }
}
