/*
 * Holds three booleans that Gson fills from the keys nickname, bio and title, and carries them
 * between components as a Parcelable, one byte per flag.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Auditing implements Parcelable {

    //昵称是否正在审核
    @SerializedName("nickname")
    private boolean mNickname;

    //签名是否正在审核
    @SerializedName("bio")
    private boolean mBio;

    //标题是否正在审核
    @SerializedName("title")
    private boolean mTitle;

    /**
     * The public no-argument constructor leaves all three flags false, which is also what each
     * flag reads as when its JSON key is absent.
     */
    public Auditing() {
    }

    public boolean isBio() {
        return mBio;
    }

    public boolean isNickname() {
        return mNickname;
    }

    public boolean isTitle() {
        return mTitle;
    }

    public void setBio(boolean bio) {
        mBio = bio;
    }

    public void setNickname(boolean nickname) {
        mNickname = nickname;
    }

    public void setTitle(boolean title) {
        mTitle = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The byte order nickname, bio, title must match the Parcel constructor below. Swapping
        // two lines in only one of the methods would silently swap those flags on the receiving
        // side.
        dest.writeByte((byte) (mNickname ? 1 : 0));
        dest.writeByte((byte) (mBio ? 1 : 0));
        dest.writeByte((byte) (mTitle ? 1 : 0));
    }

    protected Auditing(Parcel in) {
        // A nonzero byte reads as true, and 0 reads as false.
        mNickname = in.readByte() != 0;
        mBio = in.readByte() != 0;
        mTitle = in.readByte() != 0;
    }

    public static final Creator<Auditing> CREATOR = new Creator<Auditing>() {
        @Override
        public Auditing createFromParcel(Parcel in) {
            return new Auditing(in);
        }

        @Override
        public Auditing[] newArray(int size) {
            return new Auditing[size];
        }
    };
}
