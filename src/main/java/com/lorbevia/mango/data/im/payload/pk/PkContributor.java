/*
 * Holds one contributor entry of a PK user: a uid and an avatar URL, which Gson reads from uid and
 * head. It parcels both fields so that lists of contributors can travel inside PkUser.
 */
package com.lorbevia.mango.data.im.payload.pk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PkContributor implements Parcelable {

    @SerializedName("uid")
    private long mUid;
    @SerializedName("head")
    private String mAvatar;

    /**
     * Gives Gson and callers an empty instance; the Parcel constructor below is reached through
     * CREATOR.
     */
    public PkContributor() {
    }

    public String getAvatar() {
        return mAvatar;
    }

    public long getUid() {
        return mUid;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public void setUid(long uid) {
        mUid = uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mUid);
        dest.writeString(mAvatar);
    }

    /**
     * Must read uid first and then avatar, the same order that writeToParcel uses.
     */
    protected PkContributor(Parcel in) {
        mUid = in.readLong();
        mAvatar = in.readString();
    }

    public static final Creator<PkContributor> CREATOR = new Creator<PkContributor>() {
        @Override
        public PkContributor createFromParcel(Parcel in) {
            return new PkContributor(in);
        }

        @Override
        public PkContributor[] newArray(int size) {
            return new PkContributor[size];
        }
    };
}
