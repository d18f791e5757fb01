/*
 * Maps the hot live list response through Gson: a list of Anchor entries, a list of Banner
 * entries, an integer discount and a coupon flag. The two lists are stored as handed in and
 * returned as the same references. A missing key leaves null, 0 or false.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The hot live list: anchors, the banners above them, and the call discount.
 */
public class LiveHotData {

    @SerializedName("anchors")
    private List<Anchor> mAnchors;

    @SerializedName("banners")
    private List<Banner> mBanners;

    @SerializedName("discount")
    private int mDiscount;

    @SerializedName("coupon")
    private boolean mCoupon;

    public List<Anchor> getAnchors() {
        return mAnchors;
    }

    public void setAnchors(List<Anchor> anchors) {
        mAnchors = anchors;
    }

    public List<Banner> getBanners() {
        return mBanners;
    }

    public void setBanners(List<Banner> banners) {
        mBanners = banners;
    }

    public int getDiscount() {
        return mDiscount;
    }

    public void setDiscount(int discount) {
        mDiscount = discount;
    }

    public boolean isCoupon() {
        return mCoupon;
    }

    public void setCoupon(boolean coupon) {
        mCoupon = coupon;
    }
}
