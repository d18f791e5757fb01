/*
 * Groups a list of Gift objects under a category name and a type string decoded from JSON, with a
 * nested enum holding a VIP type value.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftCategory {
    @SerializedName("category")
    private String mCategory;
    @SerializedName("type")
    private String mType;
    @SerializedName("list")
    private List<Gift> mGifts;

    public String getCategory() {
        return mCategory;
    }

    public List<Gift> getGifts() {
        return mGifts;
    }

    public String getType() {
        return mType;
    }

    public void setCategory(String category) {
        mCategory = category;
    }

    public void setGifts(List<Gift> gifts) {
        mGifts = gifts;
    }

    public void setType(String type) {
        mType = type;
    }

    public enum GiftType {
        VIP("VIP");

        private String mType;

        GiftType(String type) {
            mType = type;
        }

        public String getType() {
            return mType;
        }

        /**
         * Changes the string on the single shared VIP constant, so every caller of getType sees
         * the new value.
         */
        public void setType(String type) {
            mType = type;
        }
    }
}
