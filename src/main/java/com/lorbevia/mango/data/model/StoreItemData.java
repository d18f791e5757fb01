/*
 * Gson response wrapper that pairs a UserBase under the key "mine" with a list of StoreItem under
 * "list"; either stays null when its key is missing.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreItemData {

    @SerializedName("mine")
    private UserBase mMine;
    @SerializedName("list")
    private List<StoreItem> mStoreItems;

    public UserBase getMine() {
        return mMine;
    }

    public List<StoreItem> getStoreItems() {
        return mStoreItems;
    }

    public void setMine(UserBase mine) {
        this.mMine = mine;
    }

    public void setStoreItems(List<StoreItem> storeItems) {
        this.mStoreItems = storeItems;
    }
}
