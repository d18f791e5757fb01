/*
 * Carries three long counters read from the JSON keys bean, jewel and score, and can be passed
 * between Android components as a Parcelable that writes and reads those longs in a fixed order.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Account implements Parcelable {

    @SerializedName(value = "bean")
    private long mBean;

    @SerializedName(value = "jewel")
    private long mJewel;

    @SerializedName(value = "score")
    private long mScore;

    /**
     * Must read the three longs in the order writeToParcel writes them (bean, jewel, score);
     * swapping two lines would silently exchange their values rather than fail.
     */
    protected Account(Parcel in) {
        mBean = in.readLong();
        mJewel = in.readLong();
        mScore = in.readLong();
    }

    public static final Creator<Account> CREATOR = new Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel in) {
            return new Account(in);
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };

    public long getBean() {
        return mBean;
    }

    public long getJewel() {
        return mJewel;
    }

    public long getScore() {
        return mScore;
    }

    public void setBean(long bean) {
        mBean = bean;
    }

    public void setJewel(long jewel) {
        mJewel = jewel;
    }

    public void setScore(long score) {
        mScore = score;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mBean);
        dest.writeLong(mJewel);
        dest.writeLong(mScore);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }
}
