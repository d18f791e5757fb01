/*
 * Carries a register token, avatar and username between components as a Parcelable. The public
 * no-argument constructor builds an empty instance for the setters to fill. The Parcel
 * constructor, which CREATOR calls, rebuilds an instance from the three strings that writeToParcel
 * writes.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ThirdPartRegisterInfo implements Parcelable {

    private String mRegisterToken;
    private String mAvatar;
    private String mUsername;

    /**
     * Leaves all three fields null until the setters run, and null strings also parcel and restore
     * as null.
     */
    public ThirdPartRegisterInfo() {
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getRegisterToken() {
        return mRegisterToken;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public void setRegisterToken(String registerToken) {
        mRegisterToken = registerToken;
    }

    public void setUsername(String username) {
        mUsername = username;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is token, avatar, then username; the Parcel constructor must read them
        // in this same order or the values land in the wrong fields.
        dest.writeString(mRegisterToken);
        dest.writeString(mAvatar);
        dest.writeString(mUsername);
    }

    /**
     * Protected, so outside the package and subclasses instances come from the no-argument
     * constructor or from CREATOR.
     */
    protected ThirdPartRegisterInfo(Parcel in) {
        mRegisterToken = in.readString();
        mAvatar = in.readString();
        mUsername = in.readString();
    }

    public static final Creator<ThirdPartRegisterInfo> CREATOR = new Creator<ThirdPartRegisterInfo>() {
        @Override
        public ThirdPartRegisterInfo createFromParcel(Parcel in) {
            return new ThirdPartRegisterInfo(in);
        }

        @Override
        public ThirdPartRegisterInfo[] newArray(int size) {
            return new ThirdPartRegisterInfo[size];
        }
    };
}
