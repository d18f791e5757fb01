/*
 * Holds one banner entry parsed by Gson from server JSON and passed between Android components as
 * a Parcelable. Its four fields travel through the parcel in a fixed order that writeToParcel and
 * the Parcel constructor must share.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A banner the server places in a screen: its image, the link it opens, how it shows (an image
 * or a web view) and where.
 */
public class Banner implements Parcelable {

    /**
     * Values of mType: 1 for an image banner, 2 for a web-view banner. The two-argument and empty
     * constructors leave mType at 0, which matches neither.
     */
    public static final int BANNER_IMAGE = 1;
    public static final int BANNER_WEB_VIEW = 2;

    @SerializedName("type")
    private int mType;

    @SerializedName("imgUrl")
    private String mImgUrl;

    @SerializedName("mangoUrl")
    private String mMangoUrl;

    @SerializedName("showPosition")
    private int mShowPosition;

    public Banner(String imgUrl, String mangoUrl) {
        mImgUrl = imgUrl;
        mMangoUrl = mangoUrl;
    }

    public Banner() {
    }

    /**
     * Reads type, image URL, link and position in exactly the order writeToParcel writes them.
     * Reordering one side without the other scrambles the fields.
     */
    protected Banner(Parcel in) {
        mType = in.readInt();
        mImgUrl = in.readString();
        mMangoUrl = in.readString();
        mShowPosition = in.readInt();
    }

    public static final Creator<Banner> CREATOR = new Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel in) {
            return new Banner(in);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mType);
        dest.writeString(mImgUrl);
        dest.writeString(mMangoUrl);
        dest.writeInt(mShowPosition);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getType() {
        return mType;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        mImgUrl = imgUrl;
    }

    public String getMangoUrl() {
        return mMangoUrl;
    }

    public int getShowPosition() {
        return mShowPosition;
    }
}
