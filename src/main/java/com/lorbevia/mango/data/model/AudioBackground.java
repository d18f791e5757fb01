/*
 * Holds one background resource entry as Gson fills it from JSON. Each field is bound to its key
 * by @SerializedName. Every field has a plain getter and setter, with no checks or conversion.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

public class AudioBackground {

    /**
     * This is a primitive int, so a missing resourcesId key leaves it at 0 rather than null.
     */
    @SerializedName("resourcesId")
    private int resourcesId;

    @SerializedName("resourcesImg")
    private String resourcesImg;

    @SerializedName("resourcesName")
    private String resourcesName;

    @SerializedName("resourcesType")
    private String resourcesType;

    @SerializedName("resourcesUrl")
    private String resourcesUrl;

    /**
     * A plain boolean defaults to false, so a JSON object without the use key reads the same as
     * one with an explicit false.
     */
    @SerializedName("use")
    private boolean use;

    public int getResourcesId() {
        return resourcesId;
    }

    public String getResourcesImg() {
        return resourcesImg;
    }

    public String getResourcesName() {
        return resourcesName;
    }

    public String getResourcesType() {
        return resourcesType;
    }

    public String getResourcesUrl() {
        return resourcesUrl;
    }

    public boolean isUse() {
        return use;
    }

    public void setResourcesId(int resourcesId) {
        this.resourcesId = resourcesId;
    }

    public void setResourcesImg(String resourcesImg) {
        this.resourcesImg = resourcesImg;
    }

    public void setResourcesName(String resourcesName) {
        this.resourcesName = resourcesName;
    }

    public void setResourcesType(String resourcesType) {
        this.resourcesType = resourcesType;
    }

    public void setResourcesUrl(String resourcesUrl) {
        this.resourcesUrl = resourcesUrl;
    }

    public void setUse(boolean use) {
        this.use = use;
    }
}
