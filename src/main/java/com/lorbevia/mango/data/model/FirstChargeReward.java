/*
 * Holds one long read by Gson from the JSON key "amount" into mDiamonds.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

public class FirstChargeReward {

    @SerializedName("amount")
    private long mDiamonds;

    public long getDiamonds() {
        return mDiamonds;
    }

    public void setDiamonds(long diamonds) {
        this.mDiamonds = diamonds;
    }
}
