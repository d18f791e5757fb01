/*
 * Request body for entering a live with a passphrase: the live id goes out as lid and the
 * passphrase string as passphase.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class EntryTicketLiveParam {
    @SerializedName("lid")
    private long mLiveId;
    @SerializedName("passphase")
    private String mPwd;

    public EntryTicketLiveParam(long liveId, String pwd) {
        mLiveId = liveId;
        mPwd = pwd;
    }
}
