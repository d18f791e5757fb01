/*
 * Request body carrying one live id under lid, the same shape as GuestParam.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class GuestTokenParam {
    @SerializedName("lid")
    private long mLid;

    public GuestTokenParam(long lid) {
        mLid = lid;
    }
}
