/*
 * Gson fills the id, image url and used flag from the JSON keys named on them. The setters
 * overwrite the fields with no checks.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A sticker a host can place on the live screen.
 */
public class Sticky {

    @SerializedName("id")
    private long mId;

    @SerializedName("imgUrl")
    private String mImgUrl;

    /**
     * Primitive, so a missing key reads as false.
     */
    @SerializedName("used")
    private boolean mUsed;

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        mImgUrl = imgUrl;
    }

    public boolean isUsed() {
        return mUsed;
    }

    public void setUsed(boolean used) {
        mUsed = used;
    }
}
