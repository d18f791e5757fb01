/*
 * Carries a birthday as a long, read from the JSON key birthday and moved through a parcel as that
 * single long.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserPrivacy implements Parcelable {

    @SerializedName("birthday")
    private long mBirthday;

    public long getBirthday() {
        return mBirthday;
    }

    public void setBirthday(long birthday) {
        mBirthday = birthday;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mBirthday);
    }

    /**
     * The only constructor is this protected one, so code outside this package and its subclasses
     * cannot create the class with new.
     */
    protected UserPrivacy(Parcel in) {
        this.mBirthday = in.readLong();
    }

    public static final Parcelable.Creator<UserPrivacy> CREATOR = new Parcelable.Creator<UserPrivacy>() {
        @Override
        public UserPrivacy createFromParcel(Parcel source) {
            return new UserPrivacy(source);
        }

        @Override
        public UserPrivacy[] newArray(int size) {
            return new UserPrivacy[size];
        }
    };
}
