/*
 * Models one seat in a party room: its position, the guest in it, lock, PK and video flags, a PK
 * position, a seat type and a seat mode. It is Parcelable, and deepCopy uses that same Parcel form
 * to build an independent copy. Only six fields are parcelled; mType and mSeatMode are not
 * written, so an unparcelled seat or a deepCopy result has them as null and 0.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveUser;

public class PartySeat implements Parcelable {

    public static final Parcelable.Creator<PartySeat> CREATOR = new Parcelable.Creator<PartySeat>() {
        @Override
        public PartySeat createFromParcel(Parcel source) {
            return new PartySeat(source);
        }

        @Override
        public PartySeat[] newArray(int size) {
            return new PartySeat[size];
        }
    };
    private int mPosition;
    private GuestLiveUser mUser;
    private boolean mLock;
    private boolean mPk;
    private int mPkPosition;
    private boolean mVideo;
    private PartySeatType mType;
    private int mSeatMode;

    public PartySeat() {
    }

    public PartySeat(int position, GuestLiveUser user) {
        mPosition = position;
        mUser = user;
    }

    public PartySeat(int position, GuestLiveUser user, boolean lock) {
        mPosition = position;
        mUser = user;
        mLock = lock;
    }

    /**
     * Reads in the order writeToParcel writes them: position, user, lock, PK, PK position, video.
     */
    protected PartySeat(Parcel in) {
        this.mPosition = in.readInt();
        this.mUser = in.readParcelable(GuestLiveUser.class.getClassLoader());
        this.mLock = in.readByte() != 0;
        this.mPk = in.readByte() != 0;
        this.mPkPosition = in.readInt();
        this.mVideo = in.readByte() != 0;
    }


    /**
     * Round-trips through a Parcel, so the user is rebuilt from its own parcelled form rather than
     * shared with the original.
     */
    public PartySeat deepCopy() {
        Parcel p = Parcel.obtain();
        writeToParcel(p, 0);
        // Writing leaves the position at the end; rewinding to 0 lets createFromParcel read from
        // the start.
        p.setDataPosition(0);
        PartySeat seat = CREATOR.createFromParcel(p);
        // recycle returns the Parcel to the pool, so p must not be touched after this.
        p.recycle();
        return seat;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public int getPkPosition() {
        return mPkPosition;
    }

    public int getPosition() {
        return mPosition;
    }

    public int getSeatMode() {
        return mSeatMode;
    }

    public PartySeatType getType() {
        return mType;
    }

    public GuestLiveUser getUser() {
        return mUser;
    }

    public boolean isLock() {
        return mLock;
    }

    public boolean isPk() {
        return mPk;
    }

    public boolean isVideo() {
        return mVideo;
    }

    public void setLock(boolean lock) {
        mLock = lock;
    }

    public void setPk(boolean pk) {
        mPk = pk;
    }

    public void setPkPosition(int pkPosition) {
        mPkPosition = pkPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public void setSeatMode(int seatMode) {
        mSeatMode = seatMode;
    }

    public void setType(PartySeatType type) {
        mType = type;
    }

    public void setUser(GuestLiveUser user) {
        mUser = user;
    }

    public void setVideo(boolean video) {
        mVideo = video;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mPosition);
        dest.writeParcelable(this.mUser, flags);
        // Each flag is one byte, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.mLock ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mPk ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mPkPosition);
        dest.writeByte(this.mVideo ? (byte) 1 : (byte) 0);
    }
}
