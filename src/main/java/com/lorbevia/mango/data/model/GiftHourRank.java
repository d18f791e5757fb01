/*
 * Pairs the GiftRank entry from the "mine" key with the ranked list from the "list" key, as Gson
 * decodes them.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftHourRank {
    @SerializedName("mine")
    private GiftRank mSelf;
    @SerializedName("list")
    private List<GiftRank> mRanks;

    public List<GiftRank> getRanks() {
        return mRanks;
    }

    public GiftRank getSelf() {
        return mSelf;
    }

    public void setRanks(List<GiftRank> ranks) {
        mRanks = ranks;
    }

    public void setSelf(GiftRank self) {
        mSelf = self;
    }
}
