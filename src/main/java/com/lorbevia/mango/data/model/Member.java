/*
 * Describes one clan member: clan id, base user, a count, a rank and an owner flag parsed from
 * JSON, plus two list-screen flags for edit and select. All seven fields are written to and read
 * from a Parcel in one fixed order so a Member can move between components.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Member implements Parcelable {

    @SerializedName("clanId")
    private int mClanId;
    @SerializedName("user")
    private UserBase mUserBase;
    @SerializedName("count")
    private int mCount;
    @SerializedName("rank")
    private int mRank;
    @SerializedName("ifOwner")
    private boolean mIfOwner;

    private boolean isEdit;
    private boolean isSelect;

    public int getClanId() {
        return mClanId;
    }

    public int getCount() {
        return mCount;
    }

    public int getRank() {
        return mRank;
    }

    public UserBase getUserBase() {
        return mUserBase;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public boolean isIfOwner() {
        return mIfOwner;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setClanId(int clanId) {
        mClanId = clanId;
    }

    public void setCount(int count) {
        mCount = count;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setIfOwner(boolean ifOwner) {
        mIfOwner = ifOwner;
    }

    public void setRank(int rank) {
        mRank = rank;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setUserBase(UserBase userBase) {
        mUserBase = userBase;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mClanId);
        // writeParcelable stores the class name before the data, and a null marker when mUserBase
        // is null, which readParcelable turns back into null.
        dest.writeParcelable(this.mUserBase, flags);
        dest.writeInt(this.mCount);
        dest.writeInt(this.mRank);
        // Booleans travel as one byte, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.mIfOwner ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isEdit ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    public Member() {
    }

    /**
     * Must read in exactly the order writeToParcel writes: clan id, user, count, rank, then the
     * three flag bytes.
     */
    protected Member(Parcel in) {
        this.mClanId = in.readInt();
        this.mUserBase = in.readParcelable(UserBase.class.getClassLoader());
        this.mCount = in.readInt();
        this.mRank = in.readInt();
        this.mIfOwner = in.readByte() != 0;
        this.isEdit = in.readByte() != 0;
        this.isSelect = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Member> CREATOR = new Parcelable.Creator<Member>() {
        @Override
        public Member createFromParcel(Parcel source) {
            return new Member(source);
        }

        @Override
        public Member[] newArray(int size) {
            return new Member[size];
        }
    };
}
