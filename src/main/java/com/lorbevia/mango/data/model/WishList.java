/*
 * Wraps the Gson-decoded wish list response: today's completion count, a recommended tier key, the
 * tiers each with their own configs, a flat list of configs, and the wishes in progress. Gson
 * leaves each list null when its key is absent from the JSON.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WishList {
    @SerializedName("completeToday")
    private int mCompleteToday;

    /**
     * Held as a String, the same type as WishTier's mTier, so it can be matched against a tier
     * through equals.
     */
    @SerializedName("recommendedTier")
    private String mRecommendedTier;

    @SerializedName("tiers")
    private List<WishTier> mTiers;

    @SerializedName("wishConfs")
    private List<WishConfig> mWishConfs;

    @SerializedName("wishings")
    private List<Wish> mWishings;

    public int getCompleteToday() {
        return mCompleteToday;
    }

    public String getRecommendedTier() {
        return mRecommendedTier;
    }

    public List<WishTier> getTiers() {
        return mTiers;
    }

    public List<WishConfig> getWishConfs() {
        return mWishConfs;
    }

    public List<Wish> getWishings() {
        return mWishings;
    }

    public void setCompleteToday(int completeToday) {
        this.mCompleteToday = completeToday;
    }

    public void setRecommendedTier(String recommendedTier) {
        this.mRecommendedTier = recommendedTier;
    }

    public void setTiers(List<WishTier> tiers) {
        this.mTiers = tiers;
    }

    public void setWishConfs(List<WishConfig> wishConfs) {
        this.mWishConfs = wishConfs;
    }

    public void setWishings(List<Wish> wishings) {
        this.mWishings = wishings;
    }
}
