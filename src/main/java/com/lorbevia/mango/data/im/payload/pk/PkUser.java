/*
 * Represents one participant in a PK: identity, display data, score, contributors, and per-round
 * position, status, rank and result. Gson fills most fields from JSON keys, while mPkStatus and
 * mPkAgain carry no SerializedName key. Equality and hashing use only uid and shortId, so a user
 * compares equal across updates with different scores or ranks. As a Parcelable, writeToParcel and
 * the Parcel constructor must keep the same field order, and the result enum travels as its
 * constant name.
 */
package com.lorbevia.mango.data.im.payload.pk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbevia.mango.data.im.payload.live.PkAgain;

import java.util.List;
import java.util.Objects;

public class PkUser implements Parcelable {
    @SerializedName("uid")
    private long mId;
    @SerializedName("name")
    private String mUsername;
    @SerializedName("shortId")
    private long mShortId;
    @SerializedName("head")
    private String mAvatar;
    @SerializedName("coverUrl")
    private String mCover;
    @SerializedName("score")
    private long mScore;
    @SerializedName("headList")
    private List<PkContributor> mContributors;
    @SerializedName("position")
    private int mPosition;
    @SerializedName("status")
    private int mStatus;
    @SerializedName("rank")
    private int mRank;
    @SerializedName("result")
    private PkResult.Result mResult;
    /**
     * Unlike the fields above, these two have no SerializedName key.
     */
    private int mPkStatus;
    private PkAgain mPkAgain;

    public PkUser() {
    }

    /**
     * Two users are equal when both uid and shortId match. So uid 7 with shortId 100 and uid 7
     * with shortId 101 are different, while two copies of uid 7 with shortId 100 and different
     * scores are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PkUser pkUser = (PkUser) o;
        return mId == pkUser.mId &&
                mShortId == pkUser.mShortId;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public List<PkContributor> getContributors() {
        return mContributors;
    }

    public String getCover() {
        return mCover;
    }

    public long getId() {
        return mId;
    }

    public PkAgain getPkAgain() {
        return mPkAgain;
    }

    public int getPkStatus() {
        return mPkStatus;
    }

    public int getPosition() {
        return mPosition;
    }

    public int getRank() {
        return mRank;
    }

    public PkResult.Result getResult() {
        return mResult;
    }

    public long getScore() {
        return mScore;
    }

    public long getShortId() {
        return mShortId;
    }

    public int getStatus() {
        return mStatus;
    }

    public String getUsername() {
        return mUsername;
    }

    /**
     * Hashes the same two fields that equals compares, so equal users land in the same HashSet or
     * HashMap bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(mId, mShortId);
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }


    public void setContributors(List<PkContributor> contributors) {
        mContributors = contributors;
    }

    public void setCover(String cover) {
        mCover = cover;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setPkAgain(PkAgain pkAgain) {
        mPkAgain = pkAgain;
    }

    public void setPkStatus(int pkStatus) {
        mPkStatus = pkStatus;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public void setRank(int rank) {
        mRank = rank;
    }

    public void setResult(PkResult.Result result) {
        mResult = result;
    }

    public void setScore(long score) {
        mScore = score;
    }

    public void setShortId(long shortId) {
        mShortId = shortId;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public void setUsername(String username) {
        mUsername = username;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeLong(mShortId);
        dest.writeString(mUsername);
        dest.writeString(mAvatar);
        dest.writeString(mCover);
        dest.writeLong(mScore);
        dest.writeTypedList(mContributors);
        dest.writeInt(mPosition);
        dest.writeInt(mStatus);
        dest.writeInt(mRank);
        dest.writeInt(mPkStatus);
        // A null result is written as a null string, so the reader can tell it apart from a
        // constant name such as WIN.
        dest.writeString(mResult != null ? mResult.name() : null);

    }

    /**
     * Reads in the writeToParcel order: uid, shortId, name, avatar, cover, score, contributors,
     * position, status, rank, pkStatus, result.
     */
    protected PkUser(Parcel in) {
        mId = in.readLong();
        mShortId = in.readLong();
        mUsername = in.readString();
        mAvatar = in.readString();
        mCover = in.readString();
        mScore = in.readLong();
        // Contributors are rebuilt through PkContributor.CREATOR to match the writeTypedList call.
        mContributors = in.createTypedArrayList(PkContributor.CREATOR);
        mPosition = in.readInt();
        mStatus = in.readInt();
        mRank = in.readInt();
        mPkStatus = in.readInt();
        String tmpMResult = in.readString();
        // valueOf expects the exact constant name that name() produced, such as TIE; any other
        // string, for example the JSON form tie, would throw IllegalArgumentException.
        mResult = tmpMResult != null ? PkResult.Result.valueOf(tmpMResult) : null;
    }

    public static final Creator<PkUser> CREATOR = new Creator<PkUser>() {
        @Override
        public PkUser createFromParcel(Parcel in) {
            return new PkUser(in);
        }

        @Override
        public PkUser[] newArray(int size) {
            return new PkUser[size];
        }
    };
}
