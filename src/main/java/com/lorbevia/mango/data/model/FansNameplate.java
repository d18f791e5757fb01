/*
 * Holds one nameplate choice with its background, in-use flag and group id. It is filled from JSON
 * by Gson and passed between Android components as a Parcelable whose write order and read order
 * must match.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FansNameplate implements Parcelable {
    @SerializedName("bgUrl")
    private String mBgUrl;
    @SerializedName("ifUse")
    private boolean mIfUse;
    @SerializedName("nameplate")
    private String mNameplate;
    @SerializedName("fansGroupId")
    private long mFansGroupId;


    public String getBgUrl() {
        return mBgUrl;
    }

    public long getFansGroupId() {
        return mFansGroupId;
    }

    public String getNameplate() {
        return mNameplate;
    }

    public boolean isIfUse() {
        return mIfUse;
    }

    public void setBgUrl(String bgUrl) {
        this.mBgUrl = bgUrl;
    }

    public void setFansGroupId(long fansGroupId) {
        this.mFansGroupId = fansGroupId;
    }

    public void setIfUse(boolean ifUse) {
        this.mIfUse = ifUse;
    }

    public void setNameplate(String nameplate) {
        this.mNameplate = nameplate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is bgUrl, group id, flag, nameplate, which is not the declaration order.
        // The Parcel constructor reads the same sequence, and the flag goes as byte 1 or 0.
        dest.writeString(this.mBgUrl);
        dest.writeLong(this.mFansGroupId);
        dest.writeByte(this.mIfUse ? (byte) 1 : (byte) 0);
        dest.writeString(this.mNameplate);
    }

    /**
     * This is the only declared constructor, so instances come either from a Parcel through
     * CREATOR or from deserialization.
     */
    protected FansNameplate(Parcel in) {
        this.mBgUrl = in.readString();
        this.mFansGroupId = in.readLong();
        this.mIfUse = in.readByte() != 0;
        this.mNameplate = in.readString();
    }

    public static final Creator<FansNameplate> CREATOR = new Creator<FansNameplate>() {
        @Override
        public FansNameplate createFromParcel(Parcel source) {
            return new FansNameplate(source);
        }

        @Override
        public FansNameplate[] newArray(int size) {
            return new FansNameplate[size];
        }
    };
}
