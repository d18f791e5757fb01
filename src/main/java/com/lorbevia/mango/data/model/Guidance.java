/*
 * Carries one guidance entry made of four strings: a title and image, mango and SVGA URLs. Gson
 * reads them from the keys on each field, and the entry moves between Android components as a
 * Parcelable. The Parcel constructor reads the strings in the order writeToParcel writes them:
 * title, image URL, mango URL, SVGA URL. Adding or reordering a field means changing both methods
 * together, or values land in the wrong fields.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Guidance implements Parcelable {
    @SerializedName("title")
    private String mTitle;
    @SerializedName("imgUrl")
    private String mImgUrl;
    @SerializedName("mangoUrl")
    private String mMangoUrl;
    @SerializedName("svgaUrl")
    private String mSvgaUrl;

    protected Guidance(Parcel in) {
        // A string written as null reads back as null, so missing URLs survive the round trip.
        mTitle = in.readString();
        mImgUrl = in.readString();
        mMangoUrl = in.readString();
        mSvgaUrl = in.readString();
    }

    public static final Creator<Guidance> CREATOR = new Creator<Guidance>() {
        @Override
        public Guidance createFromParcel(Parcel in) {
            return new Guidance(in);
        }

        @Override
        public Guidance[] newArray(int size) {
            return new Guidance[size];
        }
    };

    public String getImgUrl() {
        return mImgUrl;
    }

    public String getMangoUrl() {
        return mMangoUrl;
    }

    public String getSvgaUrl() {
        return mSvgaUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setImgUrl(String imgUrl) {
        mImgUrl = imgUrl;
    }

    public void setMangoUrl(String mangoUrl) {
        mMangoUrl = mangoUrl;
    }

    public void setSvgaUrl(String svgaUrl) {
        mSvgaUrl = svgaUrl;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeString(mImgUrl);
        dest.writeString(mMangoUrl);
        dest.writeString(mSvgaUrl);
    }
}
