/*
 * Carries one Gson-parsed contribution entry: the UserBase who contributed, their score and their
 * rank, each with a getter and a setter.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

public class PkContribution {

    @SerializedName("user")
    private UserBase mUser;

    /**
     * The score is a long, so totals above the int range still parse without error.
     */
    @SerializedName("score")
    private long mScore;

    @SerializedName("rank")
    private int mRank;

    public int getRank() {
        return mRank;
    }

    public long getScore() {
        return mScore;
    }

    public UserBase getUser() {
        return mUser;
    }

    public void setRank(int mRank) {
        this.mRank = mRank;
    }

    public void setScore(long mScore) {
        this.mScore = mScore;
    }

    public void setUser(UserBase mUser) {
        this.mUser = mUser;
    }
}
