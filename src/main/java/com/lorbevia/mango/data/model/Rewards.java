/*
 * Models a reward that Gson maps from the keys name, imgUrl and quantity, and that can be passed
 * in a Parcel. Parceling writes the name, the image url and the quantity as an int. The protected
 * constructor must read them back in that same order, or values land in the wrong fields.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A reward a finished task gives.
 */
public class Rewards implements Parcelable {

    @SerializedName("name")
    private String mName;

    @SerializedName("imgUrl")
    private String mImgUrl;

    @SerializedName("quantity")
    private int mQuantity;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        mImgUrl = imgUrl;
    }

    public int getQuantity() {
        return mQuantity;
    }

    public void setQuantity(int quantity) {
        mQuantity = quantity;
    }

    public Rewards() {
    }

    protected Rewards(Parcel in) {
        mName = in.readString();
        mImgUrl = in.readString();
        mQuantity = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeString(mImgUrl);
        dest.writeInt(mQuantity);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel calls this to rebuild a single Rewards through the protected constructor, or to
     * create an empty array of the given size when a list or array is read.
     */
    public static final Creator<Rewards> CREATOR = new Creator<Rewards>() {
        @Override
        public Rewards createFromParcel(Parcel in) {
            return new Rewards(in);
        }

        @Override
        public Rewards[] newArray(int size) {
            return new Rewards[size];
        }
    };
}
