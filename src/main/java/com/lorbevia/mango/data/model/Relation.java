/*
 * Holds three flags between users (follow, fan and black), filled by Gson or by setters and passed
 * as a Parcelable. The Parcel stores three bytes in the order fan, follow, black, which is not the
 * field order, and the Parcel constructor reads them back in that same order.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 用户之间的关系
 */
public class Relation implements Parcelable {

    public static final Creator<Relation> CREATOR = new Creator<Relation>() {
        @Override
        public Relation createFromParcel(Parcel in) {
            return new Relation(in);
        }

        @Override
        public Relation[] newArray(int size) {
            return new Relation[size];
        }
    };
    @SerializedName("follow")
    private boolean mFollow;

    @SerializedName("fan")
    private boolean mFan;

    @SerializedName("black")
    private boolean mBlack;

    /**
     * Lets code build an empty relation, with all flags false, and then set the flags. Gson also
     * uses a no-argument constructor when one exists.
     */
    public Relation() {
    }

    protected Relation(Parcel in) {
        // A nonzero byte reads as true. Swapping two of these reads would silently exchange flags,
        // because all three have the same type.
        mFan = in.readByte() != 0;
        mFollow = in.readByte() != 0;
        mBlack = in.readByte() != 0;
    }

    public boolean black() {
        return mBlack;
    }

    public boolean fan() {
        return mFan;
    }

    public boolean follow() {
        return mFollow;
    }

    public void setBlack(boolean black) {
        mBlack = black;
    }

    public void setFan(boolean fan) {
        mFan = fan;
    }

    public void setFollow(boolean follow) {
        mFollow = follow;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order fan, follow, black must stay identical to the reads in the Parcel constructor.
        dest.writeByte((byte) (mFan ? 1 : 0));
        dest.writeByte((byte) (mFollow ? 1 : 0));
        dest.writeByte((byte) (mBlack ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
