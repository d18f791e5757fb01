/*
 * Broadcast for the start of a vote that Gson fills from JSON and that can also travel between
 * Android components as a Parcelable. The four long fields hold a blind box id, a "livingId" value
 * and the start and end times. A Parcel is read back by position and not by name, so writeToParcel
 * and the Parcel constructor must handle the fields in the same order.
 */
package com.lorbevia.mango.data.im.payload.blindbox;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 开始投票：广播
 */
public class BlindboxVoteStart implements Parcelable {
    @SerializedName("blindboxId")
    private long mId;
    @SerializedName("livingId")
    private long mLid;
    @SerializedName("startTime")
    private long mStartTime;
    @SerializedName("endTime")
    private long mEndTime;

    /**
     * Lets callers build an instance without a Parcel, since the only other constructor is
     * protected.
     */
    public BlindboxVoteStart() {

    }

    public long getEndTime() {
        return mEndTime;
    }

    public long getId() {
        return mId;
    }

    public long getLid() {
        return mLid;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setEndTime(long endTime) {
        mEndTime = endTime;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setLid(long lid) {
        mLid = lid;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mId);
        dest.writeLong(this.mLid);
        dest.writeLong(this.mStartTime);
        dest.writeLong(this.mEndTime);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: id, lid, start time, end
     * time.
     */
    protected BlindboxVoteStart(Parcel in) {
        this.mId = in.readLong();
        this.mLid = in.readLong();
        this.mStartTime = in.readLong();
        this.mEndTime = in.readLong();
    }

    public static final Creator<BlindboxVoteStart> CREATOR = new Creator<BlindboxVoteStart>() {
        @Override
        public BlindboxVoteStart createFromParcel(Parcel source) {
            return new BlindboxVoteStart(source);
        }

        @Override
        public BlindboxVoteStart[] newArray(int size) {
            return new BlindboxVoteStart[size];
        }
    };
}
