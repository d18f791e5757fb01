/*
 * Groups wish configurations under one tier, holding the tier's key, its display name and its own
 * list of WishConfig, all filled by Gson.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WishTier {

    /**
     * This is the key that WishList's recommendedTier and Wish's tier are held as.
     */
    @SerializedName("tier")
    private String mTier;

    @SerializedName("tierName")
    private String mTierName;

    @SerializedName("wishConfs")
    private List<WishConfig> mWishConfs;

    public String getTier() {
        return mTier;
    }

    public String getTierName() {
        return mTierName;
    }

    public List<WishConfig> getWishConfs() {
        return mWishConfs;
    }

    public void setTier(String tier) {
        this.mTier = tier;
    }

    public void setTierName(String tierName) {
        this.mTierName = tierName;
    }

    public void setWishConfs(List<WishConfig> wishConfs) {
        this.mWishConfs = wishConfs;
    }




}
