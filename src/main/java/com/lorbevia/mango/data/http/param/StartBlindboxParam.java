/*
 * Starts a blind box by its id, with a mode string sent under the key whichOne.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class StartBlindboxParam {
    @SerializedName("blindboxId")
    private long mBlindboxId;
    @SerializedName("whichOne")
    private String mWay;

    public StartBlindboxParam(long id, boolean vote) {
        this.mBlindboxId = id;
        // A true argument maps to VOTE and false maps to AUTONOMY, so no other mode can be sent.
        this.mWay = vote ? "VOTE" : "AUTONOMY";
    }
}
