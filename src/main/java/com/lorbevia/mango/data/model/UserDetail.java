/*
 * Extra profile data about a user, filled by Gson from the JSON keys age, bio, photoList,
 * registerTime and firstCharge. It is also Parcelable so it can be passed between Android
 * components, with writeToParcel and the Parcel constructor sharing one field order.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserDetail implements Parcelable {

    @SerializedName("age")
    private int mAge;
    @SerializedName("bio")
    private String mBio;
    /**
     * The JSON key is "photoList", but the field and its accessors are named covers.
     */
    @SerializedName("photoList")
    private List<String> mCovers;
    @SerializedName("registerTime")
    private long mRegisterTime;
    @SerializedName("firstCharge")
    private boolean mFirstCharge;

    public int getAge() {
        return mAge;
    }

    public String getBio() {
        return mBio;
    }

    public List<String> getCovers() {
        return mCovers;
    }

    public long getRegisterTime() {
        return mRegisterTime;
    }

    public boolean isFirstCharge() {
        return mFirstCharge;
    }

    public void setAge(int age) {
        mAge = age;
    }

    public void setBio(String bio) {
        mBio = bio;
    }

    public void setCovers(List<String> covers) {
        mCovers = covers;
    }

    public void setFirstCharge(boolean firstCharge) {
        mFirstCharge = firstCharge;
    }

    public void setRegisterTime(long registerTime) {
        mRegisterTime = registerTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes age, bio, covers, registerTime and firstCharge in that order, which the Parcel
     * constructor must mirror. firstCharge is sent as a byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mAge);
        dest.writeString(this.mBio);
        dest.writeStringList(this.mCovers);
        dest.writeLong(this.mRegisterTime);
        dest.writeByte(this.mFirstCharge ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the same five fields in the same order. Changing either side alone misaligns every
     * later value.
     */
    protected UserDetail(Parcel in) {
        this.mAge = in.readInt();
        this.mBio = in.readString();
        this.mCovers = in.createStringArrayList();
        this.mRegisterTime = in.readLong();
        this.mFirstCharge = in.readByte() != 0;
    }

    /**
     * Android uses this to rebuild UserDetail objects and arrays from a Parcel.
     */
    public static final Creator<UserDetail> CREATOR = new Creator<UserDetail>() {
        @Override
        public UserDetail createFromParcel(Parcel source) {
            return new UserDetail(source);
        }

        @Override
        public UserDetail[] newArray(int size) {
            return new UserDetail[size];
        }
    };
}
