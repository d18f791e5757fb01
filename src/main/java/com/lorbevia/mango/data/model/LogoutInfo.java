/*
 * Parcelable record of why a session ended: a type string, a content text and an expiry value,
 * passed between Android components through a Parcel.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LogoutInfo implements Parcelable {

    public static final Parcelable.Creator<LogoutInfo> CREATOR = new Parcelable.Creator<LogoutInfo>() {

        @Override
        public LogoutInfo createFromParcel(Parcel in) {
            return new LogoutInfo(in);
        }

        @Override
        public LogoutInfo[] newArray(int size) {
            return new LogoutInfo[size];
        }
    };

    private String mContent;
    private long mExpirtTime;
    private String mType;

    public LogoutInfo() {
    }

    /**
     * Reads in the order type, content, expiry, the same order writeToParcel writes; reordering
     * either side alone shifts every value read.
     */
    protected LogoutInfo(Parcel in) {
        mType = in.readString();
        mContent = in.readString();
        mExpirtTime = in.readLong();
    }

    public String getContent() {
        return mContent;
    }

    public long getExpirtTime() {
        return mExpirtTime;
    }

    public String getType() {
        return mType;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setExpirtTime(long expirtTime) {
        mExpirtTime = expirtTime;
    }

    public void setType(String type) {
        mType = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mType);
        dest.writeString(mContent);
        dest.writeLong(mExpirtTime);
    }

    /**
     * Constants AUTH, BAN and KICK; mType is a String, and Type.valueOf on it throws
     * IllegalArgumentException for any other text and NullPointerException on null.
     */
    public enum Type {
        AUTH,BAN,KICK
    }
}
