/*
 * Summary of a finished live session: audience, diamond and follow totals, start and stop times,
 * ban details, a close code, two messages and a score map. Gson fills it from the keys named in
 * @SerializedName, and Parcelable lets it pass between Android components. writeToParcel and the
 * Parcel constructor must handle the same fields in the same sequence, which differs from the
 * declaration order. Changing either one alone shifts every later value.
 */
package com.lorbevia.mango.data.im.payload.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class LiveComplete implements Parcelable {
    /**
     * Named codes 0, 1 and 2 for the close status field. getCloseStatus returns the raw int, so
     * any comparison with these is up to the caller.
     */
    public static final int CLOSE_BY_SELF = 0;
    public static final int CLOSE_BY_ADMIN = 1;
    public static final int CLOSE_BY_NETWORK = 2;

    /**
     * Android rebuilds instances from a Parcel through this CREATOR, and newArray allocates typed
     * arrays for bulk unparceling.
     */
    public static final Creator<LiveComplete> CREATOR = new Creator<LiveComplete>() {
        @Override
        public LiveComplete createFromParcel(Parcel in) {
            return new LiveComplete(in);
        }

        @Override
        public LiveComplete[] newArray(int size) {
            return new LiveComplete[size];
        }
    };

    @SerializedName("audienceCount")
    private long mAudienceCount;
    @SerializedName("bannedEndTime")
    private long mBannedEndTime;
    @SerializedName("bannedHour")
    private float mBannedHour;
    @SerializedName("bannedStartTime")
    private long mBannedStartTime;
    @SerializedName("banned")
    private boolean mBanned;
    @SerializedName("closeStatus")
    private int mCloseStatus;
    @SerializedName("coverUrl")
    private String mCover;
    @SerializedName("diamondCount")
    private long mDiamondCount;
    @SerializedName("followCount")
    private long mFollowCount;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("messageI18n")
    private String mMessageI18n;
    /**
     * Score entries keyed by string. They are parceled as a Serializable HashMap, so keys and
     * values must stay Serializable, which String and Long are.
     */
    @SerializedName("scoreInfo")
    private HashMap<String, Long> mScoreInfo;
    @SerializedName("startTime")
    private long mStartTime;
    @SerializedName("stopTime")
    private long mStopTime;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("user")
    private LiveUser mUser;

    /**
     * Empty instance for Gson or callers to fill: numeric fields start at zero, the boolean at
     * false and references at null.
     */
    public LiveComplete() {
    }

    /**
     * Reads fields in exactly the sequence writeToParcel writes them: cover, title, five longs,
     * user, banned flag, the two ban times, ban hours, close status, the two messages, then the
     * score map.
     */
    protected LiveComplete(Parcel in) {
        mCover = in.readString();
        mTitle = in.readString();
        mAudienceCount = in.readLong();
        mDiamondCount = in.readLong();
        mFollowCount = in.readLong();
        mStartTime = in.readLong();
        mStopTime = in.readLong();
        // LiveUser's class loader is passed so the nested Parcelable class can be resolved. A user
        // written as null comes back as null.
        mUser = in.readParcelable(LiveUser.class.getClassLoader());
        // The boolean travels as a single byte, 1 for true and 0 for false, and any nonzero byte
        // reads as true.
        mBanned = in.readByte() != 0;
        mBannedStartTime = in.readLong();
        mBannedEndTime = in.readLong();
        mBannedHour = in.readFloat();
        mCloseStatus = in.readInt();
        mMessage = in.readString();
        mMessageI18n = in.readString();
        // Unchecked cast: readSerializable returns Object, and the value is assumed to be the
        // HashMap written last by writeToParcel.
        mScoreInfo = (HashMap<String, Long>) in.readSerializable();
    }

    public long getAudienceCount() {
        return mAudienceCount;
    }

    public long getBannedEndTime() {
        return mBannedEndTime;
    }

    public float getBannedHour() {
        return mBannedHour;
    }

    public long getBannedStartTime() {
        return mBannedStartTime;
    }

    public int getCloseStatus() {
        return mCloseStatus;
    }

    public String getCover() {
        return mCover;
    }

    public long getDiamondCount() {
        return mDiamondCount;
    }

    public long getFollowCount() {
        return mFollowCount;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getMessageI18n() {
        return mMessageI18n;
    }

    public HashMap<String, Long> getScoreInfo() {
        return mScoreInfo;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public long getStopTime() {
        return mStopTime;
    }

    public String getTitle() {
        return mTitle;
    }

    public LiveUser getUser() {
        return mUser;
    }

    public boolean isBanned() {
        return mBanned;
    }

    public void setAudienceCount(long audienceCount) {
        this.mAudienceCount = audienceCount;
    }

    public void setBanned(boolean banned) {
        this.mBanned = banned;
    }

    public void setBannedEndTime(long bannedEndTime) {
        this.mBannedEndTime = bannedEndTime;
    }

    public void setBannedHour(float bannedHour) {
        this.mBannedHour = bannedHour;
    }

    public void setBannedStartTime(long bannedStartTime) {
        this.mBannedStartTime = bannedStartTime;
    }

    public void setCloseStatus(int closeStatus) {
        this.mCloseStatus = closeStatus;
    }

    public void setCover(String cover) {
        this.mCover = cover;
    }

    public void setDiamondCount(long diamondCount) {
        this.mDiamondCount = diamondCount;
    }

    public void setFollowCount(long followCount) {
        this.mFollowCount = followCount;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public void setMessageI18n(String messageI18n) {
        this.mMessageI18n = messageI18n;
    }

    public void setScoreInfo(HashMap<String, Long> scoreInfo) {
        this.mScoreInfo = scoreInfo;
    }

    public void setStartTime(long startTime) {
        this.mStartTime = startTime;
    }

    public void setStopTime(long stopTime) {
        this.mStopTime = stopTime;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setUser(LiveUser user) {
        this.mUser = user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCover);
        dest.writeString(mTitle);
        dest.writeLong(mAudienceCount);
        dest.writeLong(mDiamondCount);
        dest.writeLong(mFollowCount);
        dest.writeLong(mStartTime);
        dest.writeLong(mStopTime);
        // Writes the user's class name followed by its contents, or a null marker when mUser is
        // null.
        dest.writeParcelable(mUser, flags);
        dest.writeByte((byte) (mBanned ? 1 : 0));
        dest.writeLong(mBannedStartTime);
        dest.writeLong(mBannedEndTime);
        dest.writeFloat(mBannedHour);
        dest.writeInt(mCloseStatus);
        dest.writeString(mMessage);
        dest.writeString(mMessageI18n);
        dest.writeSerializable(mScoreInfo);
    }
}
