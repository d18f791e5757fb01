package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A tab of the gift wall; a random tab or one with child categories gets its own page.
 */
public class GiftWallCategoryBase implements Serializable {

    @SerializedName("id")
    private long mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("random")
    private boolean mRandom;

    @SerializedName("children")
    private List<GiftWallCategoryBase> mChildren;

    public long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public boolean isRandom() {
        return mRandom;
    }

    public List<GiftWallCategoryBase> getChildren() {
        return mChildren;
    }
}
