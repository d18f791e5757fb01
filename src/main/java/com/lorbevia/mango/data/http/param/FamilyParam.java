/*
 * Request body with a clan id and a source id, each optional depending on the constructor.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class FamilyParam {

    @SerializedName("clanId")
    private int mClanId;

    @SerializedName("sourceId")
    private long mSourceId;

    /**
     * This form leaves clanId and sourceId at 0, and the one-argument form leaves sourceId at 0.
     */
    public FamilyParam() {
    }

    public FamilyParam(int clanId) {
        mClanId = clanId;
    }

    public FamilyParam(int clanId, long sourceId) {
        mClanId = clanId;
        mSourceId = sourceId;
    }
}
