/*
 * Gson-mapped background payload that pairs a numeric bgId with an image URL string. An absent
 * bgId reads as 0 and an absent imgUrl as null.
 */
package com.lorbevia.mango.data.im.payload.audio;

import com.google.gson.annotations.SerializedName;

public class AudioBg {
    @SerializedName("bgId")
    private int bgId;
    @SerializedName("imgUrl")
    private String imgUrl;

    public int getBgId() {
        return bgId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setBgId(int bgId) {
        this.bgId = bgId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
