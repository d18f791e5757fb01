/*
 * Gson fills the three fields from the JSON keys named on them. The getters and setters only read
 * and write those fields, with no checks or conversions.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * An emoji a seated user can show on the seat.
 */
public class SeatEmoji {

    /**
     * A primitive long, so a missing key leaves it 0 rather than null.
     */
    @SerializedName("resourcesId")
    private long mResourcesId;

    @SerializedName("resourcesImg")
    private String mResourcesImg;

    @SerializedName("name")
    private String mName;

    public long getResourcesId() {
        return mResourcesId;
    }

    public void setResourcesId(long resourcesId) {
        mResourcesId = resourcesId;
    }

    public String getResourcesImg() {
        return mResourcesImg;
    }

    public void setResourcesImg(String resourcesImg) {
        mResourcesImg = resourcesImg;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }
}
