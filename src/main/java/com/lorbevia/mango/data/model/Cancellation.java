/*
 * Parcelable model holding a cancellation day count and a cancellation key, decoded by Gson from
 * the day and cancellationKey keys and passed between components.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Cancellation implements Parcelable {
    /**
     * 注销天数
     */
    @SerializedName("day")
    private int mDay;

    /**
     * 注销key
     */
    @SerializedName("cancellationKey")
    private String mCancellationKey;

    /**
     * Leaves the day at 0 and the key null until the setters are called.
     */
    public Cancellation() {
    }

    public String getCancellationKey() {
        return mCancellationKey;
    }

    public int getDay() {
        return mDay;
    }

    public void setCancellationKey(String cancellationKey) {
        mCancellationKey = cancellationKey;
    }

    public void setDay(int day) {
        mDay = day;
    }

    /*******************************************************************************
     * Parcelable start
     *
     ******************************************************************************/
    protected Cancellation(Parcel in) {
        // Reads the int day and then the key string, mirroring the write order; swapping either
        // side breaks decoding.
        mDay = in.readInt();
        mCancellationKey = in.readString();
    }

    /**
     * Static field Android looks up to rebuild Cancellation objects and arrays from a Parcel.
     */
    public static final Creator<Cancellation> CREATOR = new Creator<Cancellation>() {
        @Override
        public Cancellation createFromParcel(Parcel in) {
            return new Cancellation(in);
        }

        @Override
        public Cancellation[] newArray(int size) {
            return new Cancellation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order has to match the Parcel constructor: day first, then key.
        dest.writeInt(mDay);
        dest.writeString(mCancellationKey);
    }
    /*******************************************************************************
     * Parcelable end
     *
     ******************************************************************************/
}
