/*
 * Holds one entry read from the JSON keys uuid, user and applyTime, and passes it between
 * components as a Parcelable, with its UserBase nested as a Parcelable of its own. The Parcel
 * constructor reads an int, a Parcelable and a long, in the same order writeToParcel writes them.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AuditUser implements Parcelable {

    @SerializedName("uuid")
    public int mUuid;

    @SerializedName("user")
    public UserBase mUserBase;

    @SerializedName("applyTime")
    public long mApplyTime;

    protected AuditUser(Parcel in) {
        mUuid = in.readInt();
        // UserBase's class loader is passed so the nested object can be rebuilt. A null mUserBase
        // written by writeParcelable reads back as null.
        mUserBase = in.readParcelable(UserBase.class.getClassLoader());
        mApplyTime = in.readLong();
    }

    public static final Creator<AuditUser> CREATOR = new Creator<AuditUser>() {
        @Override
        public AuditUser createFromParcel(Parcel in) {
            return new AuditUser(in);
        }

        @Override
        public AuditUser[] newArray(int size) {
            return new AuditUser[size];
        }
    };

    public long getApplyTime() {
        return mApplyTime;
    }

    public UserBase getUserBase() {
        return mUserBase;
    }

    public int getUuid() {
        return mUuid;
    }

    public void setApplyTime(long applyTime) {
        mApplyTime = applyTime;
    }

    public void setUserBase(UserBase userBase) {
        mUserBase = userBase;
    }

    public void setUuid(int uuid) {
        mUuid = uuid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mUuid);
        dest.writeParcelable(mUserBase, flags);
        dest.writeLong(mApplyTime);
    }
}
