/*
 * Carries a PK invitation: its id, a countdown, a single user, the full user list and the opponent
 * list. Gson fills it from JSON. As a Parcelable, it is rebuilt by the Parcel constructor, which
 * reads the fields in the same order that writeToParcel writes them.
 */
package com.lorbevia.mango.data.im.payload.pk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PkInvitation implements Parcelable {
    @SerializedName("pkId")
    private long mPkId;
    @SerializedName("countdownSeconds")
    private int mCountdown;
    @SerializedName("user")
    private PkUser mUser;
    @SerializedName("allUsers")
    private List<PkUser> mAllUser;
    @SerializedName("matchs")
    private List<PkUser> mOpponents;

    /**
     * Empty constructor for Gson and callers; every field stays at its default until it is set.
     */
    public PkInvitation() {

    }

    public List<PkUser> getAllUser() {
        return mAllUser;
    }

    public int getCountdown() {
        return mCountdown;
    }


    public List<PkUser> getOpponents() {
        return mOpponents;
    }

    public long getPkId() {
        return mPkId;
    }

    public PkUser getUser() {
        return mUser;
    }

    public void setAllUser(List<PkUser> allUser) {
        mAllUser = allUser;
    }

    public void setCountdown(int countdown) {
        mCountdown = countdown;
    }


    public void setOpponents(List<PkUser> opponents) {
        mOpponents = opponents;
    }

    public void setPkId(long pkId) {
        mPkId = pkId;
    }

    public void setUser(PkUser user) {
        mUser = user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * mAllUser and mOpponents are both PkUser lists written back to back, so swapping either the
     * writes or the reads would not fail but would silently exchange allUsers and matchs.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mPkId);
        dest.writeInt(mCountdown);
        dest.writeParcelable(mUser, flags);
        dest.writeTypedList(mAllUser);
        dest.writeTypedList(mOpponents);
    }

    protected PkInvitation(Parcel in) {
        mPkId = in.readLong();
        mCountdown = in.readInt();
        mUser = in.readParcelable(PkUser.class.getClassLoader());
        // Each list comes back through PkUser.CREATOR, and a list written as null reads back as
        // null.
        mAllUser = in.createTypedArrayList(PkUser.CREATOR);
        mOpponents = in.createTypedArrayList(PkUser.CREATOR);
    }

    public static final Creator<PkInvitation> CREATOR = new Creator<PkInvitation>() {
        @Override
        public PkInvitation createFromParcel(Parcel in) {
            return new PkInvitation(in);
        }

        @Override
        public PkInvitation[] newArray(int size) {
            return new PkInvitation[size];
        }
    };
}
