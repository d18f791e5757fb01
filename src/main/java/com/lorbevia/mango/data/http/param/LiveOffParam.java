/*
 * Request body carrying only a live id, sent under the key lid.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LiveOffParam {

    @SerializedName("lid")
    private long mLiveId;

    public LiveOffParam(long liveId) {
        mLiveId = liveId;
    }
}
