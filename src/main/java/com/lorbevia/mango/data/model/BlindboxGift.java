/*
 * Gson model of a gift that a blind box can yield: its name, icon url, diamond value read from
 * giftValue, and a flag for limited items read from isLimited.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

public class BlindboxGift {
    /**
     * 礼物名称
     */
    @SerializedName("name")
    private String mName;

    /**
     * 礼物icon
     */
    @SerializedName("url")
    private String mUrl;

    /**
     * 钻石价值
     */
    @SerializedName("giftValue")
    private long mPrice;

    /**
     * 限定款
     */
    @SerializedName("isLimited")
    private boolean mLimited;

    public String getName() {
        return mName;
    }

    /**
     * Holds the giftValue JSON field, which is a diamond count rather than a currency amount.
     */
    public long getPrice() {
        return mPrice;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean isLimited() {
        return mLimited;
    }

    public void setLimited(boolean limited) {
        mLimited = limited;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setPrice(long price) {
        this.mPrice = price;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }
}
