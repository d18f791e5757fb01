/*
 * Pairs a UserBase with a Relation, two flags and a list of image strings, all filled by Gson from
 * the annotated keys. It is not Parcelable, and its accessors store and return values as given.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserRelation {

    @SerializedName("hasItemInBag")
    private boolean mHasItemInBag;
    @SerializedName("privatePay")
    private boolean mPrivatePay;
    @SerializedName("relation")
    private Relation mRelation;
    @SerializedName("user")
    private UserBase mUser;
    /**
     * May be null when the key is absent; getWishGiftImgs returns this same list object, not a
     * copy.
     */
    @SerializedName("wishGiftImgs")
    private List<String> mWishGiftImgs;

    public Relation getRelation() {
        return mRelation;
    }

    public UserBase getUser() {
        return mUser;
    }

    public List<String> getWishGiftImgs() {
        return mWishGiftImgs;
    }

    public boolean isHasItemInBag() {
        return mHasItemInBag;
    }

    public boolean isPrivatePay() {
        return mPrivatePay;
    }

    public void setHasItemInBag(boolean hasItemInBag) {
        mHasItemInBag = hasItemInBag;
    }

    public void setPrivatePay(boolean privatePay) {
        mPrivatePay = privatePay;
    }

    public void setRelation(Relation relation) {
        mRelation = relation;
    }

    public void setUser(UserBase user) {
        mUser = user;
    }

    public void setWishGiftImgs(List<String> wishGiftImgs) {
        mWishGiftImgs = wishGiftImgs;
    }

}
