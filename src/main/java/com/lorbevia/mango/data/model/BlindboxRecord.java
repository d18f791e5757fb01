/*
 * Gson model for one entry in a blind box opening history: who opened it, their icon, when it
 * happened, the diamond value of the gift, and whether the gift was limited. Any field missing
 * from the JSON keeps its Java default: null for strings, 0 for numbers and false for the flag.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 开盲盒记录
 */
public class BlindboxRecord {

    /**
     * 开盲盒赠送者
     */
    @SerializedName("giver")
    private String mGiver;

    /**
     * 开盲盒赠送者icon
     */
    @SerializedName("iconUrl")
    private String mIconUrl;

    /**
     * 记录时间
     */
    @SerializedName("recordTime")
    private long mTime;

    /**
     * 礼物的钻石价值
     */
    @SerializedName("giftValue")
    private long mPrice;

    /**
     * 限定款
     */
    @SerializedName("isLimited")
    private boolean mLimited;

    public String getGiver() {
        return mGiver;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    /**
     * Returns the giftValue key, the diamond value of the gift that was won.
     */
    public long getPrice() {
        return mPrice;
    }

    public long getTime() {
        return mTime;
    }

    public boolean isLimited() {
        return mLimited;
    }

    public void setGiver(String giver) {
        mGiver = giver;
    }

    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }

    public void setLimited(boolean limited) {
        mLimited = limited;
    }

    public void setPrice(long price) {
        mPrice = price;
    }

    public void setTime(long time) {
        mTime = time;
    }
}
