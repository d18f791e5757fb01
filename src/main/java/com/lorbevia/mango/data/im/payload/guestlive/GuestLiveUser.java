/*
 * Models one guest participant of a live room; Gson fills it from JSON keys such as "uid", "name"
 * and "headList", and further local flags for seat, mute, PK and display state carry no
 * SerializedName. Parcelable support writes and reads every field in one fixed order, and deepCopy
 * reuses that round trip to clone an instance. Equality and hashing cover most fields but leave
 * out seat mode and the contribution list. update refreshes only the JSON-mapped profile fields
 * from another instance, so locally set flags survive a refresh.
 */
package com.lorbevia.mango.data.im.payload.guestlive;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbevia.mango.data.im.payload.live.LiveSimpleUser;
import com.lorbevia.mango.data.model.Vip;

import java.util.List;
import java.util.Objects;

public class GuestLiveUser implements Parcelable {

    @SerializedName("uid")
    private long mUid;

    @SerializedName("name")
    private String mUsername;

    @SerializedName("head")
    private String mAvatar;

    @SerializedName("video")
    private boolean mVideo;

    @SerializedName("rtcFrameUrl")
    private String mRtcFrameUrl;

    @SerializedName("income")
    private long mIncome;

    @SerializedName("position")
    private int mPosition;

    @SerializedName("headbox")
    private String mHeadbox;

    @SerializedName("admin")
    private boolean mAdmin;

    @SerializedName("vipLevel")
    private Vip.Level mVipLevel;

    @SerializedName("voicePrint")
    private String mVolumeUrl;

    @SerializedName("nameColor")
    private List<String> mNameColor;

    /**
     * From here down the fields have no SerializedName, except mContributionUsers; they are set
     * through setters or restored from a Parcel rather than read from a fixed JSON key.
     */
    private boolean mHost;

    private boolean mSelected;

    private boolean mMute;

    private boolean mReConnect;

    // for pk
    private boolean mPk;

    private int mPkPosition;

    private boolean mOffline;

    private long mPkRevenue;

    private boolean mVolumeShow;
    
    /**
     * It is written to and read from the Parcel but left out of equals and hashCode, so two users
     * that differ only in seat mode compare equal.
     */
    private int mSeatMode;

    private long mHostRevenue;
    
    /**
     * It uses the same "headList" key as GuestLiveBoard but holds LiveSimpleUser entries here; it
     * is parcelled and deep-copied but excluded from equals, hashCode and update.
     */
    @SerializedName("headList")
    private List<LiveSimpleUser> mContributionUsers;

    public GuestLiveUser() {
    }

    /**
     * Clones this user by writing it into a pooled Parcel and reading it back through CREATOR, so
     * the copy gets new lists and new LiveSimpleUser objects for every field that writeToParcel
     * handles. A field added to the class must also be parcelled, or it will be lost in the copy.
     */
    public GuestLiveUser deepCopy() {
        Parcel p = Parcel.obtain();
        writeToParcel(p, 0);
        // Writing leaves the position at the end of the data, so it must be rewound to zero before
        // reading; otherwise the constructor would read past what was written.
        p.setDataPosition(0);
        GuestLiveUser user = CREATOR.createFromParcel(p);
        // The Parcel goes back to the pool only after the copy has been fully built from it.
        p.recycle();
        return user;
    }

    /**
     * Compares every field except mSeatMode and mContributionUsers; mVipLevel is compared with ==,
     * and the strings and the name color list with Objects.equals, which treats two nulls as
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GuestLiveUser that = (GuestLiveUser) o;
        return mUid == that.mUid &&
                mVideo == that.mVideo &&
                mIncome == that.mIncome &&
                mPosition == that.mPosition &&
                mAdmin == that.mAdmin &&
                mHost == that.mHost &&
                mSelected == that.mSelected &&
                mMute == that.mMute &&
                mReConnect == that.mReConnect &&
                mPk == that.mPk &&
                mPkPosition == that.mPkPosition &&
                mOffline == that.mOffline &&
                mPkRevenue == that.mPkRevenue &&
                mVolumeShow == that.mVolumeShow &&
                Objects.equals(mUsername, that.mUsername) &&
                Objects.equals(mAvatar, that.mAvatar) &&
                mVipLevel == that.mVipLevel &&
                Objects.equals(mRtcFrameUrl, that.mRtcFrameUrl) &&
                Objects.equals(mHeadbox, that.mHeadbox) &&
                mHostRevenue == that.mHostRevenue &&
                Objects.equals(mVolumeUrl, that.mVolumeUrl) &&
                Objects.equals(mNameColor, that.mNameColor);
    }

    public String getAvatar() {
        return mAvatar;
    }

    public List<LiveSimpleUser> getContributionUsers() {
        return mContributionUsers;
    }

    public String getHeadbox() {
        return mHeadbox;
    }

    public long getHostRevenue() {
        return mHostRevenue;
    }

    public long getIncome() {
        return mIncome;
    }

    public List<String> getNameColor() {
        return mNameColor;
    }

    public int getPkPosition() {
        return mPkPosition;
    }

    public long getPkRevenue() {
        return mPkRevenue;
    }

    public int getPosition() {
        return mPosition;
    }

    public String getRtcFrameUrl() {
        return mRtcFrameUrl;
    }

    public int getSeatMode() {
        return mSeatMode;
    }

    public long getUid() {
        return mUid;
    }

    public String getUsername() {
        return mUsername;
    }

    public Vip.Level getVipLevel() {
        return mVipLevel;
    }

    public String getVolumeUrl() {
        return mVolumeUrl;
    }

    /**
     * Hashes exactly the fields that equals compares, so equal instances always get equal hash
     * codes; mSeatMode and mContributionUsers are left out of both.
     */
    @Override
    public int hashCode() {
        return Objects.hash(mUid, mUsername, mAvatar, mVipLevel, mVideo, mRtcFrameUrl, mIncome, mPosition,
                mHeadbox, mAdmin, mHost, mSelected, mMute, mReConnect, mPk, mPkPosition, mOffline,
                mPkRevenue, mVolumeShow, mHostRevenue, mVolumeUrl, mNameColor);
    }

    public boolean isAdmin() {
        return mAdmin;
    }

    public boolean isHost() {
        return mHost;
    }

    public boolean isMute() {
        return mMute;
    }

    public boolean isOffline() {
        return mOffline;
    }

    public boolean isPk() {
        return mPk;
    }

    public boolean isReConnect() {
        return mReConnect;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public boolean isVolumeShow() {
        return mVolumeShow;
    }

    public void setAdmin(boolean admin) {
        mAdmin = admin;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public void setContributionUsers(List<LiveSimpleUser> users) {
        mContributionUsers = users;
    }

    public void setHeadbox(String headbox) {
        mHeadbox = headbox;
    }

    public void setHost(boolean host) {
        mHost = host;
    }

    public void setHostRevenue(long hostRevenue) {
        mHostRevenue = hostRevenue;
    }

    public void setIncome(long income) {
        mIncome = income;
    }

    public void setMute(boolean mute) {
        mMute = mute;
    }

    public void setNameColor(List<String> nameColor) {
        mNameColor = nameColor;
    }

    public void setOffline(boolean offline) {
        mOffline = offline;
    }

    public void setPk(boolean pk) {
        mPk = pk;
    }

    public void setPkPosition(int pkPosition) {
        mPkPosition = pkPosition;
    }

    public void setPkRevenue(long pkRevenue) {
        mPkRevenue = pkRevenue;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public void setReConnect(boolean reConnect) {
        mReConnect = reConnect;
    }

    public void setRtcFrameUrl(String rtcFrameUrl) {
        mRtcFrameUrl = rtcFrameUrl;
    }

    public void setSeatMode(int seatMode) {
        mSeatMode = seatMode;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    public void setUid(long uid) {
        mUid = uid;
    }

    public void setUsername(String username) {
        mUsername = username;
    }

    public void setVideo(boolean video) {
        mVideo = video;
    }

    public void setVipLevel(Vip.Level vipLevel) {
        mVipLevel = vipLevel;
    }

    public void setVolumeShow(boolean volumeShow) {
        mVolumeShow = volumeShow;
    }

    public void setVolumeUrl(String volumeUrl) {
        mVolumeUrl = volumeUrl;
    }

    /**
     * Copies only the twelve profile fields that carry a SerializedName, not the contribution
     * list. The host, selected, mute, reconnect, PK, offline, revenue, volume display and seat
     * mode values keep their current state, so for example a muted user updated from a freshly
     * parsed payload with mMute false stays muted. The name color list is shared by reference, and
     * a null newUser throws a NullPointerException.
     */
    public void update(GuestLiveUser newUser) {
        mUid = newUser.getUid();
        mUsername = newUser.getUsername();
        mAvatar = newUser.getAvatar();
        mVipLevel = newUser.getVipLevel();
        mVideo = newUser.video();
        mRtcFrameUrl = newUser.getRtcFrameUrl();
        mIncome = newUser.getIncome();
        mPosition = newUser.getPosition();
        mHeadbox = newUser.getHeadbox();
        mAdmin = newUser.isAdmin();
        mVolumeUrl = newUser.getVolumeUrl();
        mNameColor = newUser.getNameColor();
    }

    public boolean video() {
        return mVideo;
    }

    @Override
    public int describeContents() {
        // Zero signals that the parcelled form contains no file descriptors.
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor must mirror exactly, because
     * a Parcel stores no field names; each boolean is written as a byte, 1 for true and 0 for
     * false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mUid);
        dest.writeString(this.mUsername);
        dest.writeString(this.mAvatar);
        dest.writeByte(this.mVideo ? (byte) 1 : (byte) 0);
        dest.writeString(this.mRtcFrameUrl);
        dest.writeLong(this.mIncome);
        dest.writeInt(this.mPosition);
        dest.writeString(this.mHeadbox);
        dest.writeByte(this.mAdmin ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mHost ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mMute ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mReConnect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mPk ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mPkPosition);
        dest.writeByte(this.mOffline ? (byte) 1 : (byte) 0);
        dest.writeLong(this.mPkRevenue);
        dest.writeByte(this.mVolumeShow ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mSeatMode);
        dest.writeLong(this.mHostRevenue);
        dest.writeString(this.mVolumeUrl);
        // Vip.Level is written as a Serializable object and read back with a cast in the
        // constructor.
        dest.writeSerializable(this.mVipLevel);
        // A null list is written as a marker and comes back as null, so a null name color or
        // contribution list survives the round trip.
        dest.writeStringList(this.mNameColor);
        dest.writeTypedList(this.mContributionUsers);
    }

    /**
     * Rebuilds a user by reading values in the same order that writeToParcel wrote them. If one
     * write were moved, for instance mSeatMode before mVolumeShow, every later read would pick up
     * the value meant for a different field.
     */
    protected GuestLiveUser(Parcel in) {
        this.mUid = in.readLong();
        this.mUsername = in.readString();
        this.mAvatar = in.readString();
        // Any non-zero value reads as true, which matches the 1 written for true.
        this.mVideo = in.readByte() != 0;
        this.mRtcFrameUrl = in.readString();
        this.mIncome = in.readLong();
        this.mPosition = in.readInt();
        this.mHeadbox = in.readString();
        this.mAdmin = in.readByte() != 0;
        this.mHost = in.readByte() != 0;
        this.mSelected = in.readByte() != 0;
        this.mMute = in.readByte() != 0;
        this.mReConnect = in.readByte() != 0;
        this.mPk = in.readByte() != 0;
        this.mPkPosition = in.readInt();
        this.mOffline = in.readByte() != 0;
        this.mPkRevenue = in.readLong();
        this.mVolumeShow = in.readByte() != 0;
        this.mSeatMode = in.readInt();
        this.mHostRevenue = in.readLong();
        this.mVolumeUrl = in.readString();
        this.mVipLevel = (Vip.Level) in.readSerializable();
        this.mNameColor = in.createStringArrayList();
        // Relies on LiveSimpleUser.CREATOR reading back exactly what LiveSimpleUser writes for
        // each list element.
        this.mContributionUsers = in.createTypedArrayList(LiveSimpleUser.CREATOR);
    }

    /**
     * Android uses this factory to recreate instances from a Parcel, and deepCopy calls it
     * directly; newArray supplies typed arrays of the requested size.
     */
    public static final Creator<GuestLiveUser> CREATOR = new Creator<GuestLiveUser>() {
        @Override
        public GuestLiveUser createFromParcel(Parcel source) {
            return new GuestLiveUser(source);
        }

        @Override
        public GuestLiveUser[] newArray(int size) {
            return new GuestLiveUser[size];
        }
    };
}
