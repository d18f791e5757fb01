package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Gson fills mRank and mPeriod from JSON.
 */
public class RankTag implements Parcelable {

    @SerializedName("rank")
    private int mRank;

    @SerializedName("period")
    private RankPeriod mPeriod;



    /**
     * mRank is read from the parcel, followed by mPeriod as a JSON string.
     */
    protected RankTag(Parcel in) {
        mRank = in.readInt();
        mPeriod = new Gson().fromJson(in.readString(), RankPeriod.class);
    }

    public static final Creator<RankTag> CREATOR = new Creator<RankTag>() {
        @Override
        public RankTag createFromParcel(Parcel in) {
            return new RankTag(in);
        }

        @Override
        public RankTag[] newArray(int size) {
            return new RankTag[size];
        }
    };

    public RankPeriod getPeriod() {
        return mPeriod;
    }

    public int getRank() {
        return mRank;
    }

    public void setPeriod(RankPeriod mPeriod) {
        this.mPeriod = mPeriod;
    }

    public void setRank(int mRank) {
        this.mRank = mRank;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * mRank and mPeriod are written here, in the order they are read in the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mRank);
        dest.writeString(new Gson().toJson(mPeriod));
    }
}
