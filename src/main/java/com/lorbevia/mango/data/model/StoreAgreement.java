/*
 * Pairs two ints and makes them Parcelable so they can travel between Android components. It is
 * built either from the two values or from a Parcel. writeToParcel writes type then code, and the
 * Parcel constructor reads them back in that same order.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The store tab and price code a store link points at.
 */
public class StoreAgreement implements Parcelable {

    @SerializedName("type")
    private int mType;

    @SerializedName("code")
    private int mCode;

    /**
     * The only public constructor, so code can only build one by passing both values.
     */
    public StoreAgreement(int type, int code) {
        mType = type;
        mCode = code;
    }

    /**
     * Must read type before code, mirroring writeToParcel. Swapping the lines would exchange the
     * two values without any error.
     */
    protected StoreAgreement(Parcel in) {
        mType = in.readInt();
        mCode = in.readInt();
    }

    /**
     * Android finds this static field by name to rebuild instances. newArray leaves its slots
     * null.
     */
    public static final Creator<StoreAgreement> CREATOR = new Creator<StoreAgreement>() {
        @Override
        public StoreAgreement createFromParcel(Parcel in) {
            return new StoreAgreement(in);
        }

        @Override
        public StoreAgreement[] newArray(int size) {
            return new StoreAgreement[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mType);
        dest.writeInt(mCode);
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public int getCode() {
        return mCode;
    }

    public void setCode(int code) {
        mCode = code;
    }
}
