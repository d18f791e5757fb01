/*
 * Combines a user, their live and the relation to them, read by Gson from "user", "live" and
 * "relation", with a local invitation flag.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

public class LiveUser {
    @SerializedName("user")
    private UserBase mUser;

    @SerializedName("live")
    private Live mLive;

    @SerializedName("relation")
    private Relation mRelation;

    /**
     * This field has no key annotation; in this class it changes only through setInvited and
     * otherwise stays false.
     */
    private boolean isInvited;//是不是被邀请

    public Live getLive() {
        return mLive;
    }

    public Relation getRelation() {
        return mRelation;
    }

    public UserBase getUser() {
        return mUser;
    }

    public boolean isInvited() {
        return isInvited;
    }

    public void setInvited(boolean invited) {
        isInvited = invited;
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
