/*
 * Holds room configuration values that Gson fills from the JSON keys named in @SerializedName, and
 * that travel between Android components as a Parcelable. The Parcel constructor and writeToParcel
 * must walk the fields in one fixed order, reading each with the type it was written with, because
 * a Parcel holds values by position, not by name. Booleans are packed as one byte each, 1 for true
 * and 0 for false. Strings go through writeString and readString, which carry a null through as
 * null.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AudioConfig implements Parcelable {

    /**
     * Primitive fields keep their Java defaults of 0 or false when the JSON has no matching key,
     * while string fields with absent keys stay null.
     */
    @SerializedName("autoInvite")
    private int mAutoInvite;

    @SerializedName("mode")
    private long mMode;

    @SerializedName("proportion")
    private long mProportion;

    @SerializedName("manager")
    private boolean mManager;

    @SerializedName("coverUrl")
    private String mCoverUrl;

    @SerializedName("notify")
    private String mNotify;

    @SerializedName("battleJoin")
    private int mBattleJoin;

    @SerializedName("battleOn")
    private int mBattleOn;

    @SerializedName("battleTime")
    private int mBattleTime;

    @SerializedName("partyPk")
    private boolean mPartyPk;

    @SerializedName("countdown")
    private long mCountdown;

    @SerializedName("maxPosition")
    private int mMaxPosition;
    /**
     * The annotation values gameUrl and gameCover, not these Java field names, decide which JSON
     * keys are read, so renaming the fields does not change parsing.
     */
    @SerializedName("gameUrl")
    private String mRoomGameUrl;
    @SerializedName("gameCover")
    private String mRoomGameCover;

    @SerializedName("partyRoomType")
    private int mPartyRoomType;

    /**
     * Declared inside AudioConfig, but the party room type itself is stored as the plain int
     * mPartyRoomType, and no method in this class converts between the two.
     */
    public enum PartyRoomType {
        PARTY_NORMAL,      //普通类型
        PARTY_CAM_NINE,    //摄像头九宫格类型
        PARTY_CAM_FOUR     //摄像头四宫格类型
    }

    /**
     * Reads in exactly the order writeToParcel writes: int, long, long, byte, string, string, int,
     * int, int, byte, long, int, string, string, int. A new field must go at the same position in
     * both methods, or every later field is read from the wrong bytes.
     */
    protected AudioConfig(Parcel in) {
        mAutoInvite = in.readInt();
        mMode = in.readLong();
        mProportion = in.readLong();
        // The byte written as 1 for true comes back as true, and 0 comes back as false.
        mManager = in.readByte() != 0;
        mCoverUrl = in.readString();
        mNotify = in.readString();
        mBattleJoin = in.readInt();
        mBattleOn = in.readInt();
        mBattleTime = in.readInt();
        mPartyPk = in.readByte() != 0;
        mCountdown = in.readLong();
        mMaxPosition = in.readInt();
        mRoomGameUrl = in.readString();
        mRoomGameCover = in.readString();
        mPartyRoomType = in.readInt();
    }

    public static final Creator<AudioConfig> CREATOR = new Creator<AudioConfig>() {
        @Override
        public AudioConfig createFromParcel(Parcel in) {
            return new AudioConfig(in);
        }

        @Override
        public AudioConfig[] newArray(int size) {
            return new AudioConfig[size];
        }
    };

    public int getAutoInvite() {
        return mAutoInvite;
    }

    public int getBattleJoin() {
        return mBattleJoin;
    }

    public int getBattleOn() {
        return mBattleOn;
    }

    public int getBattleTime() {
        return mBattleTime;
    }

    public long getCountdown() {
        return mCountdown;
    }

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public int getMaxPosition() {
        return mMaxPosition;
    }

    public long getMode() {
        return mMode;
    }

    public String getNotify() {
        return mNotify;
    }

    /**
     * Returns the raw int as received from JSON or a parcel, with no mapping to PartyRoomType.
     */
    public int getPartyRoomType() {
        return mPartyRoomType;
    }

    public long getProportion() {
        return mProportion;
    }

    public String getRoomGameCover() {
        return mRoomGameCover;
    }

    public String getRoomGameUrl() {
        return mRoomGameUrl;
    }

    public boolean isManager() {
        return mManager;
    }

    public boolean isPartyPk() {
        return mPartyPk;
    }

    public void setAutoInvite(int autoInvite) {
        mAutoInvite = autoInvite;
    }

    public void setBattleJoin(int battleJoin) {
        mBattleJoin = battleJoin;
    }

    public void setBattleOn(int battleOn) {
        mBattleOn = battleOn;
    }

    public void setBattleTime(int battleTime) {
        mBattleTime = battleTime;
    }

    public void setCountdown(long countdown) {
        mCountdown = countdown;
    }

    public void setCoverUrl(String coverUrl) {
        mCoverUrl = coverUrl;
    }

    public void setManager(boolean manager) {
        mManager = manager;
    }

    public void setMaxPosition(int maxPosition) {
        mMaxPosition = maxPosition;
    }

    public void setMode(long mode) {
        mMode = mode;
    }

    public void setNotify(String notify) {
        mNotify = notify;
    }

    public void setPartyPk(boolean partyPk) {
        mPartyPk = partyPk;
    }

    public void setPartyRoomType(int partyRoomType) {
        mPartyRoomType = partyRoomType;
    }

    public void setProportion(long proportion) {
        mProportion = proportion;
    }

    public void setRoomGameCover(String roomGameCover) {
        mRoomGameCover = roomGameCover;
    }

    public void setRoomGameUrl(String roomGameUrl) {
        mRoomGameUrl = roomGameUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the same order the Parcel constructor reads, with each of the two booleans
        // reduced to a single byte.
        dest.writeInt(mAutoInvite);
        dest.writeLong(mMode);
        dest.writeLong(mProportion);
        dest.writeByte((byte) (mManager ? 1 : 0));
        dest.writeString(mCoverUrl);
        dest.writeString(mNotify);
        dest.writeInt(mBattleJoin);
        dest.writeInt(mBattleOn);
        dest.writeInt(mBattleTime);
        dest.writeByte((byte) (mPartyPk ? 1 : 0));
        dest.writeLong(mCountdown);
        dest.writeInt(mMaxPosition);
        dest.writeString(mRoomGameUrl);
        dest.writeString(mRoomGameCover);
        dest.writeInt(mPartyRoomType);
    }
}
