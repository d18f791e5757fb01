/*
 * Request body carrying only a live id, sent under the key lid.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LiveParam {
    @SerializedName("lid")
    private long mLiveId;

    public LiveParam(long liveId) {
        mLiveId = liveId;
    }
}
