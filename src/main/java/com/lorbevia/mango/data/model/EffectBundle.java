/*
 * Holds one record read by Gson, which binds the JSON keys to the private fields through
 * @SerializedName. It has plain getters and setters and no logic of its own. Keys missing from the
 * JSON leave their field at null or 0.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

public class EffectBundle {
    @SerializedName("desc")
    private String mDesc;
    @SerializedName("iconUrl")
    private String mIcon;
    @SerializedName("name")
    private String mName;
    /**
     * The JSON keys differ from the field names here: "iconUrl" fills mIcon and "sourceUrl" fills
     * mUrl. Fields can be renamed freely, but the annotation strings must still match the JSON.
     */
    @SerializedName("sourceUrl")
    private String mUrl;
    @SerializedName("type")
    private int mType;
    @SerializedName("maxFace")
    private int mMaxFace;

    public String getDesc() {
        return mDesc;
    }

    public String getIcon() {
        return mIcon;
    }

    public int getMaxFace() {
        return mMaxFace;
    }

    public String getName() {
        return mName;
    }

    public int getType() {
        return mType;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setDesc(String desc) {
        this.mDesc = desc;
    }

    public void setIcon(String icon) {
        this.mIcon = icon;
    }

    public void setMaxFace(int maxFace) {
        this.mMaxFace = maxFace;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }
}
