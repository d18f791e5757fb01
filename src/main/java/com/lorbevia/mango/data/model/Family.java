/*
 * Describes one group entry with counts, ranks, flags and two nested objects, filled from JSON by
 * Gson through the @SerializedName keys and carried between Android components as a Parcelable.
 * writeToParcel flattens every field in one fixed order, and the Parcel constructor reads them
 * back in that same order. CREATOR is the entry point Android uses to rebuild an instance. The
 * public no-argument constructor lets code build an empty instance and fill it through the
 * setters.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Family implements Parcelable {
    @SerializedName("announcement")
    private String mAnnouncement;
    @SerializedName("clanId")
    private int mClanId;
    @SerializedName("count")
    private long mCount;
    @SerializedName("head")
    private String mHead;
    @SerializedName("ifOwner")
    private boolean mIfOwner;
    @SerializedName("members")
    private int mMembers;
    @SerializedName("name")
    private String mName;
    @SerializedName("nameplate")
    private String mNameplate;
    @SerializedName("nameplateUrl")
    private String mNameplateUrl;
    @SerializedName("needAudit")
    private boolean mNeedAudit;
    @SerializedName("weekCount")
    private long mWeekCount;
    @SerializedName("weekRank")
    private int mWeekRank;
    @SerializedName("rank")
    private int mRank;
    /**
     * Key "user" fills mUserBase. Because it is written with writeParcelable, UserBase must
     * implement Parcelable.
     */
    @SerializedName("user")
    private UserBase mUserBase;
    @SerializedName("nameplateIcon")
    private String mNameplateIcon;
    /**
     * Nested Member, also sent with writeParcelable, so Member must be Parcelable as well; it
     * stays null when the JSON has no "clanOwnerInfo" key.
     */
    @SerializedName("clanOwnerInfo")
    private Member mClanOwnerInfo;

    public String getAnnouncement() {
        return mAnnouncement;
    }

    public int getClanId() {
        return mClanId;
    }

    public Member getClanOwnerInfo() {
        return mClanOwnerInfo;
    }

    public long getCount() {
        return mCount;
    }

    public String getHead() {
        return mHead;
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

    public String getNameplateIcon() {
        return mNameplateIcon;
    }

    public String getNameplateUrl() {
        return mNameplateUrl;
    }

    public int getRank() {
        return mRank;
    }

    public UserBase getUserBase() {
        return mUserBase;
    }

    public long getWeekCount() {
        return mWeekCount;
    }

    public int getWeekRank() {
        return mWeekRank;
    }

    public boolean isIfOwner() {
        return mIfOwner;
    }

    public boolean isNeedAudit() {
        return mNeedAudit;
    }

    public void setAnnouncement(String announcement) {
        this.mAnnouncement = announcement;
    }

    public void setClanId(int clanId) {
        this.mClanId = clanId;
    }

    public void setClanOwnerInfo(Member clanOwnerInfo) {
        this.mClanOwnerInfo = clanOwnerInfo;
    }

    public void setCount(long count) {
        this.mCount = count;
    }

    public void setHead(String head) {
        this.mHead = head;
    }

    public void setIfOwner(boolean ifOwner) {
        this.mIfOwner = ifOwner;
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

    public void setNameplateIcon(String nameplateIcon) {
        this.mNameplateIcon = nameplateIcon;
    }

    public void setNameplateUrl(String nameplateUrl) {
        this.mNameplateUrl = nameplateUrl;
    }

    public void setNeedAudit(boolean needAudit) {
        this.mNeedAudit = needAudit;
    }

    public void setRank(int rank) {
        this.mRank = rank;
    }

    public void setUserBase(UserBase userBase) {
        this.mUserBase = userBase;
    }

    public void setWeekCount(long weekCount) {
        this.mWeekCount = weekCount;
    }

    public void setWeekRank(int weekRank) {
        this.mWeekRank = weekRank;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format. Each line pairs with the read at the same
        // position in the Parcel constructor, so adding, removing or reordering a field here
        // without the same edit there shifts every later value, for example reading a long where
        // an int was written.
        dest.writeString(this.mAnnouncement);
        dest.writeInt(this.mClanId);
        dest.writeLong(this.mCount);
        dest.writeString(this.mHead);
        // Booleans travel as one byte, 1 for true and 0 for false; the reader turns any nonzero
        // byte back into true.
        dest.writeByte(this.mIfOwner ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mMembers);
        dest.writeString(this.mName);
        dest.writeString(this.mNameplate);
        dest.writeString(this.mNameplateUrl);
        dest.writeByte(this.mNeedAudit ? (byte) 1 : (byte) 0);
        dest.writeLong(this.mWeekCount);
        dest.writeInt(this.mWeekRank);
        dest.writeInt(this.mRank);
        // writeParcelable records the object's class name before its contents and accepts null, so
        // a missing user or owner info comes back as null.
        dest.writeParcelable(this.mUserBase, flags);
        dest.writeString(this.mNameplateIcon);
        dest.writeParcelable(this.mClanOwnerInfo, flags);
    }

    /**
     * Empty instance for code that fills fields through setters; every field starts as null, 0 or
     * false.
     */
    public Family() {
    }

    protected Family(Parcel in) {
        this.mAnnouncement = in.readString();
        this.mClanId = in.readInt();
        this.mCount = in.readLong();
        this.mHead = in.readString();
        this.mIfOwner = in.readByte() != 0;
        this.mMembers = in.readInt();
        this.mName = in.readString();
        this.mNameplate = in.readString();
        this.mNameplateUrl = in.readString();
        this.mNeedAudit = in.readByte() != 0;
        this.mWeekCount = in.readLong();
        this.mWeekRank = in.readInt();
        this.mRank = in.readInt();
        // The class loader given here must be able to load the class named in the Parcel, here
        // UserBase.
        this.mUserBase = in.readParcelable(UserBase.class.getClassLoader());
        this.mNameplateIcon = in.readString();
        this.mClanOwnerInfo = in.readParcelable(Member.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by the exact name CREATOR to unparcel a Family, so
     * it cannot be renamed. newArray builds typed arrays for lists of instances.
     */
    public static final Creator<Family> CREATOR = new Creator<Family>() {
        @Override
        public Family createFromParcel(Parcel source) {
            return new Family(source);
        }

        @Override
        public Family[] newArray(int size) {
            return new Family[size];
        }
    };

    /**
     * 0 means the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
