package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The video encoder profile the server sets for a live: size, bitrate and frame rate ranges.
 */
public class RtcVideoProfile {

    @SerializedName("width")
    private int mWidth;

    @SerializedName("height")
    private int mHeight;

    @SerializedName("brmin")
    private int mBrmin;

    @SerializedName("brmax")
    private int mBrmax;

    @SerializedName("fpsMin")
    private int mFpsMin;

    @SerializedName("fpsMax")
    private int mFpsMax;

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public int getBrmin() {
        return mBrmin;
    }

    public void setBrmin(int brmin) {
        mBrmin = brmin;
    }

    public int getBrmax() {
        return mBrmax;
    }

    public void setBrmax(int brmax) {
        mBrmax = brmax;
    }

    public int getFpsMin() {
        return mFpsMin;
    }

    public void setFpsMin(int fpsMin) {
        mFpsMin = fpsMin;
    }

    public int getFpsMax() {
        return mFpsMax;
    }

    public void setFpsMax(int fpsMax) {
        mFpsMax = fpsMax;
    }
}
