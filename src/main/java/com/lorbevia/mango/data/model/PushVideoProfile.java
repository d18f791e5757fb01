/*
 * Holds video push settings from the server and passes them between Android components as a
 * Parcelable. The settings are size, frame rate, three bitrate values, GOP, an enum name as text,
 * width and height. The Parcel layout is six ints, one string, then two ints. The constructor and
 * writeToParcel must list fields in that order, or every later value shifts into the wrong field.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PushVideoProfile implements Parcelable {

    public static final Creator<PushVideoProfile> CREATOR = new Creator<PushVideoProfile>() {
        @Override
        public PushVideoProfile createFromParcel(Parcel in) {
            return new PushVideoProfile(in);
        }

        @Override
        public PushVideoProfile[] newArray(int size) {
            return new PushVideoProfile[size];
        }
    };

    @SerializedName("size")
    private int mSize;

    @SerializedName("fps")
    private int mFps;

    /**
     * brinit, brmin and brmax are three separate ints stored exactly as received, with no ordering
     * between them applied here.
     */
    @SerializedName("brinit")
    private int mBrinit;

    @SerializedName("brmin")
    private int mBrmin;

    @SerializedName("brmax")
    private int mBrmax;

    @SerializedName("gop")
    private int mGop;

    /**
     * Kept as a String rather than a Java enum, so a value unknown to the app still parses and is
     * not turned into null.
     */
    @SerializedName("aliEnum")
    private String mAliEnum;

    /**
     * Width and height are read from their own keys and are independent of mSize.
     */
    @SerializedName("width")
    private int mWidth;

    @SerializedName("height")
    private int mHeight;

    /**
     * The single string sits between gop and width. For example, moving the readString after
     * mHeight would make readInt consume string bytes for mWidth and shift everything after it.
     */
    protected PushVideoProfile(Parcel in) {
        mSize = in.readInt();
        mFps = in.readInt();
        mBrinit = in.readInt();
        mBrmin = in.readInt();
        mBrmax = in.readInt();
        mGop = in.readInt();
        mAliEnum = in.readString();
        mWidth = in.readInt();
        mHeight = in.readInt();
    }

    public String getAliEnum() {
        return mAliEnum;
    }

    public int getBrinit() {
        return mBrinit;
    }

    public int getBrmax() {
        return mBrmax;
    }

    public int getBrmin() {
        return mBrmin;
    }

    public int getFps() {
        return mFps;
    }

    public int getGop() {
        return mGop;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getSize() {
        return mSize;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setAliEnum(String mAliEnum) {
        this.mAliEnum = mAliEnum;
    }

    public void setBrinit(int mBrinit) {
        this.mBrinit = mBrinit;
    }

    public void setBrmax(int mBrmax) {
        this.mBrmax = mBrmax;
    }

    public void setBrmin(int mBrmin) {
        this.mBrmin = mBrmin;
    }

    public void setFps(int mFps) {
        this.mFps = mFps;
    }

    public void setGop(int mGop) {
        this.mGop = mGop;
    }

    public void setHeight(int mHeight) {
        this.mHeight = mHeight;
    }

    public void setSize(int mSize) {
        this.mSize = mSize;
    }

    public void setWidth(int mWidth) {
        this.mWidth = mWidth;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mSize);
        dest.writeInt(mFps);
        dest.writeInt(mBrinit);
        dest.writeInt(mBrmin);
        dest.writeInt(mBrmax);
        dest.writeInt(mGop);
        // writeString accepts null, so a missing aliEnum round-trips as null.
        dest.writeString(mAliEnum);
        dest.writeInt(mWidth);
        dest.writeInt(mHeight);
    }
}
