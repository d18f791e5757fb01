/*
 * Switches the seat lock of a live room on or off.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 锁麦参数
 */
public class SeatLockAllParam {

    @SerializedName("lid")
    private long mLiveId;
    /**
     * The key is onOff with a capital O, unlike the onoff key used elsewhere.
     */
    @SerializedName("onOff")
    private boolean mOnOff;

    public SeatLockAllParam(long liveId, boolean onOff) {
        this.mLiveId = liveId;
        this.mOnOff = onOff;
    }
}
