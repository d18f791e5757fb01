/*
 * One guardian ranking row decoded by Gson, made of a user, a relation, and int values for rank,
 * count, lag and remaining days.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

public class GuardianUser {
    @SerializedName("user")
    private UserBase user;
    @SerializedName("relation")
    private Relation relation;
    /**
     * An int read from "rank", and it is not computed from list position here.
     */
    @SerializedName("rank")
    private int rank;
    @SerializedName("count")
    private int count;
    /**
     * Stored as an int, unlike the long lagBehind in GiftRank.
     */
    @SerializedName("lagBehind")
    private int lagBehind;
    @SerializedName("dayRemain")
    private int dayRemain;

    public int getCount() {
        return count;
    }

    public int getDayRemain() {
        return dayRemain;
    }

    public int getLagBehind() {
        return lagBehind;
    }

    public int getRank() {
        return rank;
    }

    public Relation getRelation() {
        return relation;
    }

    public UserBase getUser() {
        return user;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDayRemain(int dayRemain) {
        this.dayRemain = dayRemain;
    }

    public void setLagBehind(int lagBehind) {
        this.lagBehind = lagBehind;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRelation(Relation relation) {
        this.relation = relation;
    }

    public void setUser(UserBase user) {
        this.user = user;
    }
}
