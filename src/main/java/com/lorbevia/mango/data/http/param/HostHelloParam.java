/*
 * Request body with a live id sent as lid and a guest uid that goes out under the key tid rather
 * than uid.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class HostHelloParam {

    @SerializedName("lid")
    private long mLiveId;

    @SerializedName("tid")
    private long mGuestUid;

    public HostHelloParam(long liveId, long guestUid) {
        this.mLiveId = liveId;
        this.mGuestUid = guestUid;
    }
}
