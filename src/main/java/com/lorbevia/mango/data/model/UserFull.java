/*
 * Groups one user's profile response into four parts that Gson fills from the JSON keys "user",
 * "detail", "relation" and "privacy": the UserBase summary, the UserDetail extras, the relation
 * and the privacy settings. Any part missing from the JSON stays null, so callers should check
 * each getter's result. Unlike its two model parts, this wrapper is not Parcelable.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

public class UserFull {

    @SerializedName("user")
    private UserBase mUser;
    @SerializedName("detail")
    private UserDetail mUserDetail;
    @SerializedName("relation")
    private Relation mRelation;
    @SerializedName("privacy")
    private UserPrivacy mUserPrivacy;

    public Relation getRelation() {
        return mRelation;
    }

    public UserBase getUser() {
        return mUser;
    }

    public UserDetail getUserDetail() {
        return mUserDetail;
    }

    public UserPrivacy getUserPrivacy() {
        return mUserPrivacy;
    }

    public void setRelation(Relation relation) {
        mRelation = relation;
    }

    public void setUser(UserBase user) {
        mUser = user;
    }

    public void setUserDetail(UserDetail userDetail) {
        mUserDetail = userDetail;
    }

    public void setUserPrivacy(UserPrivacy userPrivacy) {
        mUserPrivacy = userPrivacy;
    }
}
