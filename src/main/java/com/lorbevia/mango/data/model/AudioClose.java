/*
 * Carries a single long, read from the JSON key livingId, and moves between Android components as
 * a Parcelable by writing and reading that one long.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AudioClose implements Parcelable {

    @SerializedName("livingId")
    private long mLid;

    protected AudioClose(Parcel in) {
        // Must read exactly what writeToParcel writes, a single long, so both sides stay in step.
        mLid = in.readLong();
    }

    public static final Creator<AudioClose> CREATOR = new Creator<AudioClose>() {
        @Override
        public AudioClose createFromParcel(Parcel in) {
            return new AudioClose(in);
        }

        @Override
        public AudioClose[] newArray(int size) {
            return new AudioClose[size];
        }
    };

    public long getLid() {
        return mLid;
    }

    public void setLid(long lid) {
        mLid = lid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mLid);
    }
}
