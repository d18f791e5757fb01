/*
 * Holds one user's profile, filled by Gson from the annotated JSON keys and moved between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor handle every field,
 * including the two Contribution fields that have no JSON key, in one fixed sequence that both
 * must share. Nested objects are parcelled through their own classes' CREATORs, so each of those
 * classes shapes part of this layout. The accessors read and replace fields without checks, so any
 * object field may be null.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserInfo implements Parcelable {

    /**
     * Values for mHostType; HOST_ALL's 3 equals HOST_LIVE | HOST_PARTY (1 | 2). setHostType stores
     * any int as given, so other values can appear.
     */
    public static final int HOST_NONE = 0;
    public static final int HOST_LIVE = 1;
    public static final int HOST_PARTY = 2;
    public static final int HOST_ALL = 3;

    /**
     * Counts arrive as 64-bit longs; a key absent from the JSON leaves the field at 0.
     */
    @SerializedName("fansCount")
    private long mFansCount;
    @SerializedName("followCount")
    private long mFollowCount;
    @SerializedName("giftReceiveCount")
    private long mGiftReceiveCount;
    @SerializedName("giftSendCount")
    private long mGiftSendCount;
    @SerializedName("relation")
    private Relation mRelation;
    @SerializedName("user")
    private UserBase mUserBase;
    @SerializedName("detail")
    private UserDetail mUserDetail;
    @SerializedName("privacy")
    private UserPrivacy mUserPrivacy;
    @SerializedName("auditing")
    private Auditing mAuditing;
    @SerializedName("live")
    private Live mLive;
    @SerializedName("clanInfo")
    private Family mClanInfo;

    @SerializedName("anchor")
    private boolean mAnchor;
    @SerializedName("bind")
    private boolean mBind;
    /**
     * The JSON key is beenMutedTime, although the field and its accessors say BanChatEndTime.
     */
    @SerializedName("beenMutedTime")
    private long mBanChatEndTime;
    @SerializedName("hostType")
    private int mHostType;
    @SerializedName("grade")
    private String mHostLevel; // S A B C
    @SerializedName("gradeUrl")
    private String mHostLevelUrl;

    private Contribution mContribution;
    private Contribution mFansTop;

    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so this
     * one is needed; it leaves numbers 0, flags false and objects null.
     */
    public UserInfo() {
    }

    public Auditing getAuditing() {
        return mAuditing;
    }

    public long getBanChatEndTime() {
        return mBanChatEndTime;
    }

    public Family getClanInfo() {
        return mClanInfo;
    }

    public Contribution getContribution() {
        return mContribution;
    }

    public long getFansCount() {
        return mFansCount;
    }

    public Contribution getFansTop() {
        return mFansTop;
    }

    public long getFollowCount() {
        return mFollowCount;
    }

    public long getGiftReceiveCount() {
        return mGiftReceiveCount;
    }

    public long getGiftSendCount() {
        return mGiftSendCount;
    }

    public String getHostLevel() {
        return mHostLevel;
    }

    public String getHostLevelUrl() {
        return mHostLevelUrl;
    }

    public int getHostType() {
        return mHostType;
    }

    public Live getLive() {
        return mLive;
    }

    public Relation getRelation() {
        return mRelation;
    }

    public UserBase getUserBase() {
        return mUserBase;
    }

    public UserDetail getUserDetail() {
        return mUserDetail;
    }

    public UserPrivacy getUserPrivacy() {
        return mUserPrivacy;
    }

    public boolean isAnchor() {
        return mAnchor;
    }

    public boolean isBind() {
        return mBind;
    }

    public void setAnchor(boolean anchor) {
        mAnchor = anchor;
    }

    public void setAuditing(Auditing auditing) {
        mAuditing = auditing;
    }

    public void setBanChatEndTime(long banChatEndTime) {
        mBanChatEndTime = banChatEndTime;
    }

    public void setBind(boolean bind) {
        mBind = bind;
    }

    public void setClanInfo(Family clanInfo) {
        mClanInfo = clanInfo;
    }

    public void setContribution(Contribution contribution) {
        mContribution = contribution;
    }

    public void setFansCount(long fansCount) {
        mFansCount = fansCount;
    }

    public void setFansTop(Contribution fansTop) {
        mFansTop = fansTop;
    }

    public void setFollowCount(long followCount) {
        mFollowCount = followCount;
    }

    public void setGiftReceiveCount(long giftReceiveCount) {
        mGiftReceiveCount = giftReceiveCount;
    }

    public void setGiftSendCount(long giftSendCount) {
        mGiftSendCount = giftSendCount;
    }

    public void setHostLevel(String hostLevel) {
        mHostLevel = hostLevel;
    }

    public void setHostLevelUrl(String hostLevelUrl) {
        mHostLevelUrl = hostLevelUrl;
    }

    public void setHostType(int hostType) {
        mHostType = hostType;
    }

    public void setLive(Live live) {
        mLive = live;
    }

    public void setRelation(Relation relation) {
        mRelation = relation;
    }

    public void setUserBase(UserBase userBase) {
        mUserBase = userBase;
    }

    public void setUserDetail(UserDetail userDetail) {
        mUserDetail = userDetail;
    }

    public void setUserPrivacy(UserPrivacy userPrivacy) {
        mUserPrivacy = userPrivacy;
    }

    /**
     * 0 means no file descriptors are among the flattened contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mFansCount);
        dest.writeLong(this.mFollowCount);
        dest.writeLong(this.mGiftReceiveCount);
        dest.writeLong(this.mGiftSendCount);
        // writeParcelable stores the object's class name with its data, and a null written here
        // comes back as null from readParcelable.
        dest.writeParcelable(this.mRelation, flags);
        dest.writeParcelable(this.mUserBase, flags);
        dest.writeParcelable(this.mUserDetail, flags);
        dest.writeParcelable(this.mUserPrivacy, flags);
        dest.writeParcelable(this.mAuditing, flags);
        dest.writeParcelable(this.mLive, flags);
        dest.writeParcelable(this.mClanInfo, flags);
        dest.writeParcelable(this.mContribution, flags);
        // Booleans go as one byte, 1 or 0; the reader turns any nonzero byte into true.
        dest.writeByte((byte) (this.mAnchor ? 1 : 0));
        dest.writeByte((byte) (this.mBind ? 1 : 0));
        dest.writeLong(this.mBanChatEndTime);
        dest.writeInt(this.mHostType);
        // writeString accepts null, and readString gives null back for it.
        dest.writeString(this.mHostLevel);
        dest.writeString(this.mHostLevelUrl);
        dest.writeParcelable(this.mFansTop, flags);
    }

    protected UserInfo(Parcel in) {
        this.mFansCount = in.readLong();
        this.mFollowCount = in.readLong();
        this.mGiftReceiveCount = in.readLong();
        this.mGiftSendCount = in.readLong();
        // Each read passes the class loader of the expected type, so the written class name can be
        // resolved to its CREATOR.
        this.mRelation = in.readParcelable(Relation.class.getClassLoader());
        this.mUserBase = in.readParcelable(UserBase.class.getClassLoader());
        this.mUserDetail = in.readParcelable(UserDetail.class.getClassLoader());
        this.mUserPrivacy = in.readParcelable(UserPrivacy.class.getClassLoader());
        this.mAuditing = in.readParcelable(Auditing.class.getClassLoader());
        this.mLive = in.readParcelable(Live.class.getClassLoader());
        this.mClanInfo = in.readParcelable(Family.class.getClassLoader());
        this.mContribution = in.readParcelable(Contribution.class.getClassLoader());
        this.mAnchor = in.readByte() != 0;
        this.mBind = in.readByte() != 0;
        this.mBanChatEndTime = in.readLong();
        this.mHostType = in.readInt();
        this.mHostLevel = in.readString();
        this.mHostLevelUrl = in.readString();
        this.mFansTop = in.readParcelable(Contribution.class.getClassLoader());
    }

    /**
     * Android finds this public static field by the name CREATOR when unparcelling; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    /**
     * mHostLevel stays a String. HostLevel.valueOf on it needs the exact uppercase letter, and
     * throws IllegalArgumentException for other text and NullPointerException for null.
     */
    public enum HostLevel {
        S,
        A,
        B,
        C
    }
}
