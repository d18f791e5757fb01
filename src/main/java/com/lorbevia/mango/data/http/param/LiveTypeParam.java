/*
 * Request body carrying one boolean, sent under the key party.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LiveTypeParam {

    @SerializedName("party")
    private boolean mParty;

    public LiveTypeParam(boolean party) {
        mParty = party;
    }
}
