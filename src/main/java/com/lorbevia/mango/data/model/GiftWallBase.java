package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of a user's gift wall: the gifts, the box gifts, and the naming gifts' summary.
 */
public class GiftWallBase {

    @SerializedName("data")
    private List<GiftReceive> mData;

    @SerializedName("boxGiftWallList")
    private List<GiftReceive> mBoxGiftWallList;

    @SerializedName("namingInfo")
    private NamingInfo mNamingInfo;

    public List<GiftReceive> getData() {
        return mData;
    }

    public List<GiftReceive> getBoxGiftWallList() {
        return mBoxGiftWallList;
    }

    public NamingInfo getNamingInfo() {
        return mNamingInfo;
    }

    public static class NamingInfo {

        @SerializedName("giftList")
        private List<GiftReceive> mGiftList;

        public List<GiftReceive> getGiftList() {
            return mGiftList;
        }
    }
}
