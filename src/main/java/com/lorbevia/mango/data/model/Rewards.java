package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A reward a finished task gives.
 */
public class Rewards {

    @SerializedName("name")
    private String mName;

    @SerializedName("imgUrl")
    private String mImgUrl;

    @SerializedName("quantity")
    private int mQuantity;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        mImgUrl = imgUrl;
    }

    public int getQuantity() {
        return mQuantity;
    }

    public void setQuantity(int quantity) {
        mQuantity = quantity;
    }
}
