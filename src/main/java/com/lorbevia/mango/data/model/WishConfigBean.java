/*
 * Holds one entry of a WishConfig's confs list, with its award amount, config id, gift id and
 * count, as decoded by Gson, and makes it Parcelable. All four fields are written and read back in
 * the same order, through writeToParcel and through the protected constructor behind CREATOR.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WishConfigBean implements Parcelable {

    @SerializedName("awardBeans")
    private long mAwardBeans;

    @SerializedName("confId")
    private int mConfId;

    /**
     * This is an int here, while Wish and WishConfig store gid as a long, so comparing it with
     * theirs widens this value to long.
     */
    @SerializedName("gid")
    private int mGid;

    @SerializedName("number")
    private int mNumber;

    public long getAwardBeans() {
        return mAwardBeans;
    }

    public int getConfId() {
        return mConfId;
    }

    public int getGid() {
        return mGid;
    }

    public int getNumber() {
        return mNumber;
    }

    public void setAwardBeans(long awardBeans) {
        this.mAwardBeans = awardBeans;
    }

    public void setConfId(int confId) {
        this.mConfId = confId;
    }

    public void setGid(int gid) {
        this.mGid = gid;
    }

    public void setNumber(int number) {
        this.mNumber = number;
    }


    public static final Parcelable.Creator<WishConfigBean> CREATOR = new Parcelable.Creator<WishConfigBean>() {
        @Override
        public WishConfigBean createFromParcel(Parcel source) {
            return new WishConfigBean(source);
        }

        @Override
        public WishConfigBean[] newArray(int size) {
            return new WishConfigBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence here is long, int, int, int, and WishConfigBean(Parcel) reads it back in
        // that order. mAwardBeans must stay a long on both sides, or the three ints after it
        // shift.
        dest.writeLong(this.mAwardBeans);
        dest.writeInt(this.mConfId);
        dest.writeInt(this.mGid);
        dest.writeInt(this.mNumber);
    }

    protected WishConfigBean(Parcel in) {
        this.mAwardBeans = in.readLong();
        this.mConfId = in.readInt();
        this.mGid = in.readInt();
        this.mNumber = in.readInt();
    }
}
