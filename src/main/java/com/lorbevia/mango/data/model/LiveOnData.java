/*
 * Carries the result of going live through a Parcel: the push stream URL, the RTC push stream URL,
 * a secret flag, the entry data and live-task info. The public constructor sets the first four
 * values. The task flag and URL are set only by setters, so they are false and null until then.
 * writeToParcel and the Parcel constructor must use the same field order.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveOnData implements Parcelable {
    public static final Creator<LiveOnData> CREATOR = new Creator<LiveOnData>() {
        @Override
        public LiveOnData createFromParcel(Parcel in) {
            return new LiveOnData(in);
        }

        @Override
        public LiveOnData[] newArray(int size) {
            return new LiveOnData[size];
        }
    };

    private LiveEntryData mEntryData;
    private String mPushStreamUrl;
    private String mRtcPushStreamUrl;
    private boolean mSecret;

    /**
     * The task fields are not constructor arguments; they are written to and read from the Parcel
     * after the entry data.
     */
    private boolean liveTask;
    private String liveTaskUrl;

    /**
     * The argument order here (secret, push URL, entry data, RTC URL) differs from the Parcel
     * order, which only writeToParcel and the Parcel constructor share.
     */
    public LiveOnData(boolean secret, String pushStreamUrl, LiveEntryData entryData, String rtcPushStreamUrl) {
        mSecret = secret;
        mPushStreamUrl = pushStreamUrl;
        mEntryData = entryData;
        mRtcPushStreamUrl = rtcPushStreamUrl;
    }

    public LiveEntryData getEntryData() {
        return mEntryData;
    }

    public String getLiveTaskUrl() {
        return liveTaskUrl;
    }

    public String getPushStreamUrl() {
        return mPushStreamUrl;
    }

    public String getRtcPushStreamUrl() {
        return mRtcPushStreamUrl;
    }

    public boolean isLiveTask() {
        return liveTask;
    }

    public boolean secret() {
        return mSecret;
    }

    public void setLiveTask(boolean liveTask) {
        this.liveTask = liveTask;
    }

    public void setLiveTaskUrl(String liveTaskUrl) {
        this.liveTaskUrl = liveTaskUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as one byte, 1 or 0; the reader below treats any nonzero byte as
        // true.
        dest.writeByte((byte) (mSecret ? 1 : 0));
        dest.writeString(mPushStreamUrl);
        dest.writeString(mRtcPushStreamUrl);
        // Written as secret, push URL, RTC URL, entry data, task flag, task URL; the Parcel
        // constructor reads in exactly this order, so a new field must go in at the same position
        // in both.
        dest.writeParcelable(mEntryData, flags);
        dest.writeByte((byte) (liveTask ? 1 : 0));
        dest.writeString(liveTaskUrl);
    }

    protected LiveOnData(Parcel in) {
        mSecret = in.readByte() != 0;
        mPushStreamUrl = in.readString();
        mRtcPushStreamUrl = in.readString();
        mEntryData = in.readParcelable(LiveEntryData.class.getClassLoader());
        liveTask = in.readByte() != 0;
        liveTaskUrl = in.readString();
    }
}
