package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Holds a boxed Long live id, so it may be null, sent as lid.
 */
public class GiftParam {
    @SerializedName("lid")
    private Long mLiveId;

    public GiftParam(Long liveId) {
        mLiveId = liveId;
    }
}
