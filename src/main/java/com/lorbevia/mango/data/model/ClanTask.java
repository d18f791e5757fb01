/*
 * Holds one clan task entry, parsed by Gson from JSON keys such as complateCount, limit and
 * combatPower, and sends it between Android components as a Parcelable. Its fields are public as
 * well as having getters and setters, so callers may change them directly.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ClanTask implements Parcelable {

    /**
     * Gson matches this field to the JSON key complateCount exactly, so the annotation value must
     * match the JSON key letter for letter.
     */
    @SerializedName("complateCount")
    public long mComplateCount;

    @SerializedName("hasLimited")
    public boolean mHasLimited;

    @SerializedName("lightUp")
    public boolean mLightUp;

    @SerializedName("limit")
    public long mLimit;

    @SerializedName("type")
    public String mType;

    @SerializedName("combatPower")
    public int mCombatPower;

    public int getCombatPower() {
        return mCombatPower;
    }

    public long getComplateCount() {
        return mComplateCount;
    }

    public long getLimit() {
        return mLimit;
    }

    public String getType() {
        return mType;
    }

    public boolean isHasLimited() {
        return mHasLimited;
    }

    public boolean isLightUp() {
        return mLightUp;
    }

    public void setCombatPower(int combatPower) {
        mCombatPower = combatPower;
    }

    public void setComplateCount(long complateCount) {
        mComplateCount = complateCount;
    }

    public void setHasLimited(boolean hasLimited) {
        mHasLimited = hasLimited;
    }

    public void setLightUp(boolean lightUp) {
        mLightUp = lightUp;
    }

    public void setLimit(long limit) {
        mLimit = limit;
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
        // Writes two longs, two boolean bytes, a string and an int, in this order, and the Parcel
        // constructor reads them back in the same sequence; for example, mHasLimited true goes out
        // as byte 1 and comes back as true.
        dest.writeLong(this.mComplateCount);
        dest.writeByte((byte) (this.mHasLimited ? 1 : 0));
        dest.writeByte((byte) (this.mLightUp ? 1 : 0));
        dest.writeLong(this.mLimit);
        dest.writeString(this.mType);
        dest.writeInt(this.mCombatPower);
    }

    /**
     * Any change to the field order must be made here and in writeToParcel together, or later
     * fields will read the wrong bytes.
     */
    protected ClanTask(Parcel in) {
        this.mComplateCount = in.readLong();
        this.mHasLimited = in.readByte() != 0;
        this.mLightUp = in.readByte() != 0;
        this.mLimit = in.readLong();
        this.mType = in.readString();
        this.mCombatPower = in.readInt();
    }

    public static final Creator<ClanTask> CREATOR = new Creator<ClanTask>() {
        @Override
        public ClanTask createFromParcel(Parcel source) {
            return new ClanTask(source);
        }

        @Override
        public ClanTask[] newArray(int size) {
            return new ClanTask[size];
        }
    };
}
