/*
 * Request body naming a single live id, sent under the key lid.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class CancelInvitationParam {

    @SerializedName("lid")
    private long mLiveId;

    public CancelInvitationParam(long liveId) {
        mLiveId = liveId;
    }
}
