/*
 * Holds one country entry that Gson fills from the "code", "country" and "imgUrl" keys and that
 * can travel through an Android Parcel. The Parcel constructor and writeToParcel form a pair that
 * must read and write the three strings in the same order (code, name, flag), or values land in
 * the wrong fields.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 国家
 */
public class LiveCountry implements Parcelable {

    @SerializedName("code")
    private String mCode; //国家的简写
    @SerializedName("country")
    private String mName; //国家的名称
    @SerializedName("imgUrl")
    private String mFlag; //国家的国旗图标的地址

    /**
     * Reads in exactly the order writeToParcel writes; a null string written there reads back as
     * null.
     */
    protected LiveCountry(Parcel in) {
        mCode = in.readString();
        mName = in.readString();
        mFlag = in.readString();
    }

    /**
     * The framework calls this to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<LiveCountry> CREATOR = new Creator<LiveCountry>() {
        @Override
        public LiveCountry createFromParcel(Parcel in) {
            return new LiveCountry(in);
        }

        @Override
        public LiveCountry[] newArray(int size) {
            return new LiveCountry[size];
        }
    };

    public String getCode() {
        return mCode;
    }

    public String getFlag() {
        return mFlag;
    }

    public String getName() {
        return mName;
    }

    public void setCode(String code) {
        this.mCode = code;
    }

    public void setFlag(String flag) {
        this.mFlag = flag;
    }

    public void setName(String name) {
        this.mName = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(mCode);
        parcel.writeString(mName);
        parcel.writeString(mFlag);
    }
}
