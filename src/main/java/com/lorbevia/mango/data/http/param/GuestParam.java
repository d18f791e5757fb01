/*
 * Request body carrying only a live id, sent under the key lid.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class GuestParam {
    @SerializedName("lid")
    private long mLid;

    public GuestParam(long lid) {
        this.mLid = lid;
    }
}
