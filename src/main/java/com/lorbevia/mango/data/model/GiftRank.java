/*
 * One ranking row decoded by Gson, made of a user, a count, a lag value, a relation and live
 * information.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

public class GiftRank {
    @SerializedName("user")
    private UserBase mUser;
    @SerializedName("count")
    private long mCount;
    /**
     * A plain decoded number, since nothing in this class derives it from the count.
     */
    @SerializedName("lagBehind")
    private long mLagBehind;
    /**
     * The Relation and Live objects are held as decoded, with no checks here.
     */
    @SerializedName("relation")
    private Relation mRelation;
    @SerializedName("live")
    private Live mLive;

    public long getCount() {
        return mCount;
    }

    public long getLagBehind() {
        return mLagBehind;
    }

    public Live getLive() {
        return mLive;
    }

    public Relation getRelation() {
        return mRelation;
    }

    public UserBase getUser() {
        return mUser;
    }

    public void setCount(long count) {
        mCount = count;
    }

    public void setLagBehind(long lagBehind) {
        mLagBehind = lagBehind;
    }

    public void setLive(Live live) {
        mLive = live;
    }

    public void setRelation(Relation relation) {
        mRelation = relation;
    }

    public void setUser(UserBase user) {
        mUser = user;
    }
}
