/*
 * Describes one club entry with its counts, rank, owner flag and owner id, plus a nested Fans
 * record for member data. It is filled from JSON by Gson through the @SerializedName keys and
 * passed between Android components as a Parcelable. writeToParcel flattens the fields in an order
 * that differs from their declaration order, and the Parcel constructor reads them back in exactly
 * that order. CREATOR rebuilds an instance from the stream, and the nested Fans travels inside the
 * same Parcel through its own writeToParcel and CREATOR.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FansClub implements Parcelable {
    @SerializedName("bgUrl")
    private String mBgUrl;
    @SerializedName("fansGroupId")
    private long mFansGroupId;
    @SerializedName("head")
    private String mHead;
    @SerializedName("lev")
    private int mLev;
    @SerializedName("members")
    private int mMembers;
    @SerializedName("name")
    private String mName;
    @SerializedName("nameplate")
    private String mNameplate;
    @SerializedName("rank")
    private int mRank;
    @SerializedName("value")
    private long mValue;
    @SerializedName("isOwner")
    private boolean mIsOwner;
    @SerializedName("nickname")
    private String mNickname;
    @SerializedName("nameplateUrl")
    private String mNameplateUrl;
    /**
     * Nested record under "memberData", deserialized by Gson as a Fans; it stays null when the key
     * is absent.
     */
    @SerializedName("memberData")
    private Fans mMemberData;
    @SerializedName("ownerUuid")
    private long mOwnerUuid;

    public String getBgUrl() {
        return mBgUrl;
    }

    public long getFansGroupId() {
        return mFansGroupId;
    }

    public String getHead() {
        return mHead;
    }

    public int getLev() {
        return mLev;
    }

    public Fans getMemberData() {
        return mMemberData;
    }

    public int getMembers() {
        return mMembers;
    }

    public String getName() {
        return mName;
    }

    public String getNameplate() {
        return mNameplate;
    }

    public String getNameplateUrl() {
        return mNameplateUrl;
    }

    public String getNickname() {
        return mNickname;
    }

    public long getOwnerUuid() {
        return mOwnerUuid;
    }

    public int getRank() {
        return mRank;
    }

    public long getValue() {
        return mValue;
    }

    public boolean isOwner() {
        return mIsOwner;
    }

    public void setBgUrl(String bgUrl) {
        this.mBgUrl = bgUrl;
    }

    public void setFansGroupId(long fansGroupId) {
        this.mFansGroupId = fansGroupId;
    }

    public void setHead(String head) {
        this.mHead = head;
    }

    public void setLev(int lev) {
        this.mLev = lev;
    }

    public void setMemberData(Fans memberData) {
        this.mMemberData = memberData;
    }

    public void setMembers(int members) {
        this.mMembers = members;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setNameplate(String nameplate) {
        this.mNameplate = nameplate;
    }

    public void setNameplateUrl(String nameplateUrl) {
        this.mNameplateUrl = nameplateUrl;
    }

    public void setNickname(String nickname) {
        this.mNickname = nickname;
    }

    public void setOwner(boolean owner) {
        this.mIsOwner = owner;
    }

    public void setOwnerUuid(long ownerUuid) {
        this.mOwnerUuid = ownerUuid;
    }

    public void setRank(int rank) {
        this.mRank = rank;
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
        // The Parcel order starts with mFansGroupId and puts mBgUrl fourth, unlike the field list.
        // The constructor below mirrors this exact order, so any change must be made in both
        // places or every later value is read from the wrong position.
        dest.writeLong(this.mFansGroupId);
        dest.writeString(this.mHead);
        dest.writeInt(this.mLev);
        dest.writeString(this.mBgUrl);
        dest.writeInt(this.mMembers);
        dest.writeString(this.mName);
        dest.writeString(this.mNameplate);
        dest.writeInt(this.mRank);
        dest.writeLong(this.mValue);
        dest.writeString(this.mNickname);
        // Boolean as one byte, 1 or 0, restored as true for any nonzero byte.
        dest.writeByte(this.mIsOwner ? (byte) 1 : (byte) 0);
        dest.writeString(this.mNameplateUrl);
        // writeParcelable stores the Fans class name followed by its own fields and handles null,
        // so missing member data comes back null.
        dest.writeParcelable(this.mMemberData, flags);
        dest.writeLong(this.mOwnerUuid);
    }

    protected FansClub(Parcel in) {
        this.mFansGroupId = in.readLong();
        this.mHead = in.readString();
        this.mLev = in.readInt();
        this.mBgUrl = in.readString();
        this.mMembers = in.readInt();
        this.mName = in.readString();
        this.mNameplate = in.readString();
        this.mRank = in.readInt();
        this.mValue = in.readLong();
        this.mNickname = in.readString();
        this.mIsOwner = in.readByte() != 0;
        this.mNameplateUrl = in.readString();
        // Fans.class.getClassLoader() loads the class named in the Parcel before its CREATOR is
        // called.
        this.mMemberData = in.readParcelable(Fans.class.getClassLoader());
        // Read last because mOwnerUuid is written last; reading it before the nested Fans would
        // take bytes from the nested record.
        this.mOwnerUuid = in.readLong();
    }

    /**
     * Android finds this field by the name CREATOR when unparceling, so it must stay public,
     * static and named as it is.
     */
    public static final Parcelable.Creator<FansClub> CREATOR = new Parcelable.Creator<FansClub>() {
        @Override
        public FansClub createFromParcel(Parcel source) {
            return new FansClub(source);
        }

        @Override
        public FansClub[] newArray(int size) {
            return new FansClub[size];
        }
    };
}
