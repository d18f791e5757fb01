/*
 * Holds a ticket's live id, ticket id and time, filled by Gson from the keys "lid", "tkid" and
 * "ticketTime" and passed across components as a Parcelable. Its only constructor reads from a
 * Parcel, so other code builds instances through CREATOR or through deserialization and then
 * adjusts them with the setters.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Ticket implements Parcelable {
    @SerializedName("lid")
    private long mLiveId;
    @SerializedName("tkid")
    private long mTkid;
    @SerializedName("ticketTime")
    private long mTime;

    /**
     * Reads the three longs in the order writeToParcel writes them: live id, ticket id, then time.
     */
    protected Ticket(Parcel in) {
        mLiveId = in.readLong();
        mTkid = in.readLong();
        mTime = in.readLong();
    }

    public long getLiveId() {
        return mLiveId;
    }

    public long getTime() {
        return mTime;
    }

    public long getTkid() {
        return mTkid;
    }

    public void setLiveId(long liveId) {
        mLiveId = liveId;
    }

    public void setTime(long time) {
        mTime = time;
    }

    public void setTkid(long tkid) {
        mTkid = tkid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor, since all three values are longs and a
        // swap would go unnoticed.
        dest.writeLong(mLiveId);
        dest.writeLong(mTkid);
        dest.writeLong(mTime);
    }

    public static final Creator<Ticket> CREATOR = new Creator<Ticket>() {
        @Override
        public Ticket createFromParcel(Parcel in) {
            return new Ticket(in);
        }

        @Override
        public Ticket[] newArray(int size) {
            return new Ticket[size];
        }
    };
}
