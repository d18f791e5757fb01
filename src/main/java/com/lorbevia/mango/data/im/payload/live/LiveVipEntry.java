/*
 * Extends LiveChat with two extra Gson-mapped strings: "svgaUrl" stored as mCar, and "quality".
 * All other fields come from LiveChat.
 */
package com.lorbevia.mango.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class LiveVipEntry extends LiveChat {
    @SerializedName("svgaUrl")
    private String mCar;
    @SerializedName("quality")
    private String mQuality;

    public String getCar() {
        return mCar;
    }

    public String getQuality() {
        return mQuality;
    }

    public void setCar(String car) {
        mCar = car;
    }

    public void setQuality(String quality) {
        mQuality = quality;
    }
}
