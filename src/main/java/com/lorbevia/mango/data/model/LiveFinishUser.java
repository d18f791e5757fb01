/*
 * Combines a Live, a Relation and a UserBase with a count and a rank, filled by Gson from the
 * annotated keys and passed between components as a Parcelable. The Parcel constructor reads the
 * three nested objects, then the long count, then the int rank, exactly as writeToParcel writes
 * them. The two methods must change together, since the Parcel keeps only values in sequence.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 直播间收益战况和收益榜返回数据
 */
public class LiveFinishUser implements Parcelable {

    @SerializedName("live")
    private Live mLive;
    @SerializedName("relation")
    private Relation mRelation;
    @SerializedName("user")
    private UserBase mUserBase;
    /**
     * Written with writeLong and read with readLong. Changing this type to int would require
     * changing both calls, or the rank that follows would be read from the wrong bytes.
     */
    @SerializedName("count")
    private long mCount;
    @SerializedName("rank")
    private int mRank; //用户榜单排名

    protected LiveFinishUser(Parcel in) {
        // Each nested object is read with its own class loader so the stored class name resolves;
        // a null that was written reads back as null.
        mLive = in.readParcelable(Live.class.getClassLoader());
        mRelation = in.readParcelable(Relation.class.getClassLoader());
        mUserBase = in.readParcelable(UserBase.class.getClassLoader());
        mCount = in.readLong();
        mRank = in.readInt();
    }

    /**
     * The framework uses this to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<LiveFinishUser> CREATOR = new Creator<LiveFinishUser>() {
        @Override
        public LiveFinishUser createFromParcel(Parcel in) {
            return new LiveFinishUser(in);
        }

        @Override
        public LiveFinishUser[] newArray(int size) {
            return new LiveFinishUser[size];
        }
    };

    public long getCount() {
        return mCount;
    }

    public Live getLive() {
        return mLive;
    }

    public int getRank() {
        return mRank;
    }

    public Relation getRelation() {
        return mRelation;
    }

    public UserBase getUserBase() {
        return mUserBase;
    }

    public void setCount(long count) {
        this.mCount = count;
    }

    public void setLive(Live live) {
        this.mLive = live;
    }

    public void setRank(int rank) {
        this.mRank = rank;
    }

    public void setRelation(Relation relation) {
        this.mRelation = relation;
    }

    public void setUserBase(UserBase userBase) {
        this.mUserBase = userBase;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The flags are passed on to each nested object's writeToParcel; the order here must match
        // the constructor's reads.
        parcel.writeParcelable(mLive, flags);
        parcel.writeParcelable(mRelation, flags);
        parcel.writeParcelable(mUserBase, flags);
        parcel.writeLong(mCount);
        parcel.writeInt(mRank);
    }
}
