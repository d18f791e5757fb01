/*
 * Describes the state of a PK round: its id, status, countdown, result, the local side, one or
 * several opponents and a gift. Gson fills it from JSON, and it can also be passed between Android
 * components as a Parcelable. For that, writeToParcel and the Parcel constructor must write and
 * read the fields in exactly the same order. The PkUser and PkGift members are parceled through
 * their own Parcelable implementations.
 */
package com.lorbevia.mango.data.im.payload.pk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbevia.mango.data.model.PkGift;

import java.util.List;

public class PkBoard implements Parcelable {

    @SerializedName("pkId")
    private long mPkId;
    @SerializedName("result")
    private PkResult.Result mResult;
    @SerializedName("countdownSeconds")
    private int mCountdown;
    @SerializedName("self")
    private PkUser mSelf;
    @SerializedName("match")
    private PkUser mOpponent;
    /**
     * match holds a single opponent and matchs holds a list of them; the two keys are mapped
     * independently, and either can be absent, which leaves its field null.
     */
    @SerializedName("matchs")
    private List<PkUser> mOpponents;
    @SerializedName("gift")
    private PkGift mPkGift;
    @SerializedName("pkStatus")
    private int mStatus;

    /**
     * Reads in the order writeToParcel writes: pkId, countdown, self, opponent, opponents, status,
     * gift. Moving one read without the matching write shifts every later value.
     */
    protected PkBoard(Parcel in) {
        mPkId = in.readLong();
        mCountdown = in.readInt();
        mSelf = in.readParcelable(PkUser.class.getClassLoader());
        mOpponent = in.readParcelable(PkUser.class.getClassLoader());
        // createTypedArrayList pairs with writeTypedList, so a list written as null reads back as
        // null rather than as an empty list.
        mOpponents = in.createTypedArrayList(PkUser.CREATOR);
        mStatus = in.readInt();
        mPkGift = in.readParcelable(PkGift.class.getClassLoader());
    }

    /**
     * The framework uses this creator whenever a PkBoard is read back from a Parcel, on its own or
     * inside an array.
     */
    public static final Creator<PkBoard> CREATOR = new Creator<PkBoard>() {
        @Override
        public PkBoard createFromParcel(Parcel in) {
            return new PkBoard(in);
        }

        @Override
        public PkBoard[] newArray(int size) {
            return new PkBoard[size];
        }
    };

    public int getCountdown() {
        return mCountdown;
    }

    public PkUser getOpponent() {
        return mOpponent;
    }

    public List<PkUser> getOpponents() {
        return mOpponents;
    }

    public PkGift getPkGift() {
        return mPkGift;
    }

    public long getPkId() {
        return mPkId;
    }

    public PkResult.Result getResult() {
        return mResult;
    }

    public PkUser getSelf() {
        return mSelf;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setCountdown(int countdown) {
        mCountdown = countdown;
    }

    public void setOpponent(PkUser opponent) {
        mOpponent = opponent;
    }

    public void setOpponents(List<PkUser> opponents) {
        mOpponents = opponents;
    }


    public void setPkGift(PkGift pkGift) {
        mPkGift = pkGift;
    }

    public void setPkId(long pkId) {
        mPkId = pkId;
    }

    public void setResult(PkResult.Result result) {
        mResult = result;
    }

    public void setSelf(PkUser self) {
        mSelf = self;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mPkId);
        dest.writeInt(mCountdown);
        dest.writeParcelable(mSelf, flags);
        dest.writeParcelable(mOpponent, flags);
        dest.writeTypedList(mOpponents);
        dest.writeInt(mStatus);
        dest.writeParcelable(mPkGift, flags);
    }

    public enum PkStatus {
        WAIT, BEGIN
    }
}
