package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of a user's gift wall: the gifts, the box gifts, and the naming gifts' summary.
 */
public class GiftWallBase {

    @SerializedName("data")
    private List<GiftWallItem> mData;

    @SerializedName("boxGiftWallList")
    private List<GiftRandom> mBoxGiftWallList;

    @SerializedName("namingInfo")
    private GiftNameInfo mNamingInfo;

    public List<GiftWallItem> getData() {
        return mData;
    }

    public List<GiftRandom> getBoxGiftWallList() {
        return mBoxGiftWallList;
    }

    public GiftNameInfo getNamingInfo() {
        return mNamingInfo;
    }
}
