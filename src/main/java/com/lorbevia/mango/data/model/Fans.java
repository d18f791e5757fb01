/*
 * Describes one member entry with level, experience, owner flag and a list of name colours, filled
 * from JSON by Gson through the @SerializedName keys and carried between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor walk the thirteen fields in the same order,
 * and CREATOR rebuilds an instance from that stream. The only declared constructor takes a Parcel,
 * so this code offers no way to make an instance with new except from a Parcel.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Fans implements Parcelable {
    @SerializedName("bgUrl")
    private String mBgUrl;
    @SerializedName("currentLev")
    private int mCurrentLev;
    @SerializedName("head")
    private String mHead;
    @SerializedName("uuid")
    private long mUuid;
    @SerializedName("value")
    private long mValue;
    @SerializedName("nickname")
    private String mNickname;
    @SerializedName("nameplate")
    private String mNameplate;
    @SerializedName("currentLevelExp")
    private long mCurrentLevelExp;
    @SerializedName("nextLevelExp")
    private long mNextLevelExp;
    @SerializedName("userHead")
    private String mUserHead;
    @SerializedName("lev")
    private int mLev;
    @SerializedName("isOwner")
    private boolean mIsOwner;
    /**
     * List of strings from the "nameColor" array; it is null, not empty, when the key is absent.
     */
    @SerializedName("nameColor")
    private List<String> mNameColor;

    public String getBgUrl() {
        return mBgUrl;
    }

    public int getCurrentLev() {
        return mCurrentLev;
    }

    public long getCurrentLevelExp() {
        return mCurrentLevelExp;
    }

    public String getHead() {
        return mHead;
    }

    public int getLev() {
        return mLev;
    }

    /**
     * Returns the stored list itself, so edits made through it change this object.
     */
    public List<String> getNameColor() {
        return mNameColor;
    }

    public String getNameplate() {
        return mNameplate;
    }

    public long getNextLevelExp() {
        return mNextLevelExp;
    }

    public String getNickname() {
        return mNickname;
    }

    public String getUserHead() {
        return mUserHead;
    }

    public long getUuid() {
        return mUuid;
    }

    public long getValue() {
        return mValue;
    }

    /**
     * The boolean getter is isOwner and the setter is setOwner, both backed by mIsOwner from the
     * "isOwner" key.
     */
    public boolean isOwner() {
        return mIsOwner;
    }

    public void setBgUrl(String bgUrl) {
        this.mBgUrl = bgUrl;
    }

    public void setCurrentLev(int currentLev) {
        this.mCurrentLev = currentLev;
    }

    public void setCurrentLevelExp(long currentLevelExp) {
        this.mCurrentLevelExp = currentLevelExp;
    }

    public void setHead(String head) {
        this.mHead = head;
    }

    public void setLev(int lev) {
        this.mLev = lev;
    }

    public void setNameColor(List<String> nameColor) {
        this.mNameColor = nameColor;
    }

    public void setNameplate(String nameplate) {
        this.mNameplate = nameplate;
    }

    public void setNextLevelExp(long nextLevelExp) {
        this.mNextLevelExp = nextLevelExp;
    }

    public void setNickname(String nickname) {
        this.mNickname = nickname;
    }

    public void setOwner(boolean owner) {
        this.mIsOwner = owner;
    }

    public void setUserHead(String userHead) {
        this.mUserHead = userHead;
    }

    public void setUuid(long uuid) {
        this.mUuid = uuid;
    }

    public void setValue(long value) {
        this.mValue = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write pairs with the read at the same position in the Parcel constructor. Both must
        // change together, since one missing long would shift every later field.
        dest.writeString(this.mBgUrl);
        dest.writeInt(this.mCurrentLev);
        dest.writeString(this.mHead);
        dest.writeLong(this.mUuid);
        dest.writeLong(this.mValue);
        dest.writeString(this.mNickname);
        dest.writeString(this.mNameplate);
        dest.writeLong(this.mCurrentLevelExp);
        dest.writeLong(this.mNextLevelExp);
        dest.writeString(this.mUserHead);
        dest.writeInt(this.mLev);
        // Stored as byte 1 or 0 and read back as true for any nonzero byte.
        dest.writeByte(this.mIsOwner ? (byte) 1 : (byte) 0);
        // writeStringList writes the size and then each string, or -1 for a null list.
        // createStringArrayList on the reading side returns null for -1 and a new ArrayList
        // otherwise.
        dest.writeStringList(this.mNameColor);
    }

    protected Fans(Parcel in) {
        this.mBgUrl = in.readString();
        this.mCurrentLev = in.readInt();
        this.mHead = in.readString();
        this.mUuid = in.readLong();
        this.mValue = in.readLong();
        this.mNickname = in.readString();
        this.mNameplate = in.readString();
        this.mCurrentLevelExp = in.readLong();
        this.mNextLevelExp = in.readLong();
        this.mUserHead = in.readString();
        this.mLev = in.readInt();
        this.mIsOwner = in.readByte() != 0;
        this.mNameColor = in.createStringArrayList();
    }

    /**
     * Android requires this public static field under the exact name CREATOR to rebuild Fans from
     * a Parcel.
     */
    public static final Parcelable.Creator<Fans> CREATOR = new Parcelable.Creator<Fans>() {
        @Override
        public Fans createFromParcel(Parcel source) {
            return new Fans(source);
        }

        @Override
        public Fans[] newArray(int size) {
            return new Fans[size];
        }
    };
}
