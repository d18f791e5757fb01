/*
 * Request body for entering a live; only the live id is always set.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;
import com.lorbevia.mango.data.model.LiveRouterFrom;

public class EntryLiveParam {
    @SerializedName("lid")
    private long mLiveId;
    @SerializedName("useCoupon")
    private boolean mUseCoupon;
    @SerializedName("position")
    private LiveRouterFrom mFrom;

    /**
     * Each constructor sets at most one optional field, so useCoupon stays false and position
     * stays null unless that constructor is used.
     */
    public EntryLiveParam(long liveId) {
        mLiveId = liveId;
    }

    public EntryLiveParam(long liveId, boolean useCoupon) {
        mLiveId = liveId;
        mUseCoupon = useCoupon;
    }

    public EntryLiveParam(long liveId, LiveRouterFrom from) {
        mLiveId = liveId;
        mFrom = from;
    }
}
