/*
 * Request body with a live id, sent as lid, and a video boolean; the only constructor sets both.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class GuestLiveJoinParam {
    @SerializedName("lid")
    private long mLiveId;
    @SerializedName("video")
    private boolean mVideo;

    public GuestLiveJoinParam(long liveId, boolean video) {
        mLiveId = liveId;
        mVideo = video;
    }
}
