/*
 * Holds the account, a flat list of gifts under "list" and further groups under "others". Each
 * group is a GiftCategory with its own gift list, all decoded by Gson.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftList {
    @SerializedName("account")
    private Account mAccount;
    @SerializedName("list")
    private List<Gift> mGifts;
    @SerializedName("others")
    private List<GiftCategory> mOtherCategories;

    public Account getAccount() {
        return mAccount;
    }

    public List<Gift> getGifts() {
        return mGifts;
    }

    public List<GiftCategory> getOtherCategories() {
        return mOtherCategories;
    }

    public void setAccount(Account account) {
        mAccount = account;
    }

    public void setGifts(List<Gift> gifts) {
        mGifts = gifts;
    }

    public void setOtherCategories(List<GiftCategory> otherCategories) {
        mOtherCategories = otherCategories;
    }
}
