/*
 * Holds one JSON payload that Gson fills by binding each field to the key in its @SerializedName,
 * with plain getters and setters that do no checks or conversion. Keys missing from the JSON leave
 * the ints at 0 and the strings at null, because the implicit no-arg constructor sets no other
 * values.
 */
package com.lorbevia.mango.data.im.payload.wish;

import com.google.gson.annotations.SerializedName;

public class WishBegin {

    /**
     * Kept as one raw String exactly as received; nothing here splits or parses it.
     */
    @SerializedName(value = "assisUsers")
    private String assisUsers;

    @SerializedName(value = "awardBeans")
    private int awardBeans;

    @SerializedName(value = "giftCode")
    private int giftCode;

    @SerializedName(value = "giftName")
    private String giftName;

    @SerializedName(value = "iconUrl")
    private String iconUrl;

    /**
     * Any int is accepted; no range is enforced here.
     */
    @SerializedName(value = "rarity")
    private int rarity;

    @SerializedName(value = "wishNumber")
    private int wishNumber;

    public String getAssisUsers() {
        return assisUsers;
    }

    public int getAwardBeans() {
        return awardBeans;
    }

    public int getGiftCode() {
        return giftCode;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getRarity() {
        return rarity;
    }

    public int getWishNumber() {
        return wishNumber;
    }

    public void setAssisUsers(String assisUsers) {
        this.assisUsers = assisUsers;
    }

    public void setAwardBeans(int awardBeans) {
        this.awardBeans = awardBeans;
    }

    public void setGiftCode(int giftCode) {
        this.giftCode = giftCode;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setRarity(int rarity) {
        this.rarity = rarity;
    }

    public void setWishNumber(int wishNumber) {
        this.wishNumber = wishNumber;
    }
}
