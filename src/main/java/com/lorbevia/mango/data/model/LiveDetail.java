/*
 * Carries live-room detail values that Gson parses from the annotated keys and that move between
 * components as a Parcelable. writeToParcel and the Parcel constructor share one fixed order:
 * admin count, admin limit, new fans count, start time, stop time, party detail, manager flag.
 * This order differs from the field declaration order. A new field needs its write and its read at
 * the same position in both methods, or every later value is read from the wrong bytes.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveDetail implements Parcelable {

    @SerializedName("administerCount")
    private int mAdminCount;
    @SerializedName("administerLimit")
    private int mAdminLimit;
    @SerializedName("partyDetail")
    private AudioConfig mPartyDetail;
    @SerializedName("maxPosition")
    private int mMaxPosition;
    @SerializedName("manager")
    private boolean mManager;   //当前用户
    @SerializedName("newFansCount")
    private long mNewFansCount; //新增粉丝数
    @SerializedName("startTime")
    private long mStartTime;    // 直播开始时间
    @SerializedName("stopTime")
    private long mStopTime;      // 直播结束时间


    /**
     * Called through CREATOR, and mirrors writeToParcel step for step, because a Parcel holds no
     * field names, only values in sequence.
     */
    protected LiveDetail(Parcel in) {
        mAdminCount = in.readInt();
        mAdminLimit = in.readInt();
        mNewFansCount = in.readLong();
        mStartTime = in.readLong();
        mStopTime = in.readLong();
        // The AudioConfig class loader lets the Parcel resolve the class name that writeParcelable
        // stored; a null written there reads back as null.
        mPartyDetail = in.readParcelable(AudioConfig.class.getClassLoader());
        // The boolean travels as one byte, 1 for true and 0 for false, so any non-zero byte reads
        // back as true.
        mManager = in.readByte() != 0;
    }

    public static final Creator<LiveDetail> CREATOR = new Creator<LiveDetail>() {
        @Override
        public LiveDetail createFromParcel(Parcel in) {
            return new LiveDetail(in);
        }

        @Override
        public LiveDetail[] newArray(int size) {
            return new LiveDetail[size];
        }
    };

    public int getAdminCount() {
        return mAdminCount;
    }

    public int getAdminLimit() {
        return mAdminLimit;
    }

    public long getNewFansCount() {
        return mNewFansCount;
    }

    public AudioConfig getPartyDetail() {
        return mPartyDetail;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public long getStopTime() {
        return mStopTime;
    }

    public boolean isManager() {
        return mManager;
    }

    public void setAdminCount(int adminCount) {
        this.mAdminCount = adminCount;
    }

    public void setAdminLimit(int adminLimit) {
        this.mAdminLimit = adminLimit;
    }

    public void setManager(boolean manager) {
        this.mManager = manager;
    }

    public void setNewFansCount(long newFansCount) {
        this.mNewFansCount = newFansCount;
    }

    public void setPartyDetail(AudioConfig partyDetail) {
        this.mPartyDetail = partyDetail;
    }

    /**
     * The parameter has the same name as the field, so the this qualifier is what makes the
     * assignment reach the field.
     */
    public void setStartTime(long mStartTime) {
        this.mStartTime = mStartTime;
    }

    public void setStopTime(long stopTime) {
        this.mStopTime = stopTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mAdminCount);
        parcel.writeInt(mAdminLimit);
        parcel.writeLong(mNewFansCount);
        parcel.writeLong(mStartTime);
        parcel.writeLong(mStopTime);
        // writeParcelable stores the nested object's class name before its contents, which
        // readParcelable needs in order to rebuild it; the flags are passed on unchanged.
        parcel.writeParcelable(mPartyDetail, flags);
        parcel.writeByte((byte) (mManager ? 1 : 0));
    }
}
