/*
 * Holds six int settings that Gson fills from the JSON keys named on each field and that move
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel handle the
 * same six ints in the same order (width, height, brmin, brmax, fpsMin, fpsMax), and that order is
 * the whole wire format. A new field must go at the same place in both, or every later value
 * shifts into the wrong field.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The video encoder profile the server sets for a live: size, bitrate and frame rate ranges.
 */
public class RtcVideoProfile implements Parcelable {

    /**
     * Gson uses this no-argument constructor when it is present, so any key missing from the JSON
     * leaves its field at 0.
     */
    public RtcVideoProfile() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. A Parcel carries no field names, so swapping
     * two lines would silently swap two values, for example width and height.
     */
    protected RtcVideoProfile(Parcel in) {
        mWidth = in.readInt();
        mHeight = in.readInt();
        mBrmin = in.readInt();
        mBrmax = in.readInt();
        mFpsMin = in.readInt();
        mFpsMax = in.readInt();
    }

    /**
     * Android finds this static field by name to rebuild instances. newArray only allocates the
     * array and leaves every slot null.
     */
    public static final Creator<RtcVideoProfile> CREATOR = new Creator<RtcVideoProfile>() {
        @Override
        public RtcVideoProfile createFromParcel(Parcel in) {
            return new RtcVideoProfile(in);
        }

        @Override
        public RtcVideoProfile[] newArray(int size) {
            return new RtcVideoProfile[size];
        }
    };

    /**
     * Keep this order in step with the Parcel constructor above. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mWidth);
        dest.writeInt(mHeight);
        dest.writeInt(mBrmin);
        dest.writeInt(mBrmax);
        dest.writeInt(mFpsMin);
        dest.writeInt(mFpsMax);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
