/*
 * Bundles the current user's UserBase, a list of Vip entries and two flags, filled by Gson and
 * carried through a Parcel. Writing the list calls each Vip's writeToParcel, and reading it runs
 * the Vip parcel constructor through Vip.CREATOR. A change to Vip's field order therefore changes
 * this class's parcel layout too.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VipData implements Parcelable {

    @SerializedName("mine")
    private UserBase mMine;
    @SerializedName("list")
    private List<Vip> mVips;
    @SerializedName("vipDiamond")
    private boolean mVipDiamond;
    @SerializedName("receivedStatus")
    private boolean mReceivedStatus;

    public UserBase getMine() {
        return mMine;
    }

    public List<Vip> getVips() {
        return mVips;
    }

    public boolean isReceivedStatus() {
        return mReceivedStatus;
    }

    public boolean isVipDiamond() {
        return mVipDiamond;
    }

    public void setMine(UserBase mine) {
        mMine = mine;
    }

    public void setReceivedStatus(boolean receivedStatus) {
        mReceivedStatus = receivedStatus;
    }

    public void setVipDiamond(boolean vipDiamond) {
        mVipDiamond = vipDiamond;
    }

    public void setVips(List<Vip> vips) {
        mVips = vips;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeParcelable(this.mMine, flags);
        // writeTypedList stores a count and then each Vip without its class name; a null list is
        // written as a -1 count.
        dest.writeTypedList(this.mVips);
        dest.writeByte((byte) (this.mVipDiamond ? 1 : 0));
        dest.writeByte((byte) (this.mReceivedStatus ? 1 : 0));
    }

    /**
     * Reads in the order writeToParcel writes: mMine, the Vip list, then the two flags.
     * createTypedArrayList gives null back for a null list.
     */
    protected VipData(Parcel in) {
        this.mMine = in.readParcelable(UserBase.class.getClassLoader());
        this.mVips = in.createTypedArrayList(Vip.CREATOR);
        this.mVipDiamond = in.readByte() != 0;
        this.mReceivedStatus = in.readByte() != 0;
    }

    public static final Creator<VipData> CREATOR = new Creator<VipData>() {
        @Override
        public VipData createFromParcel(Parcel source) {
            return new VipData(source);
        }

        @Override
        public VipData[] newArray(int size) {
            return new VipData[size];
        }
    };
}
