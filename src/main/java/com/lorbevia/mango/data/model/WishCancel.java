/*
 * Holds a Gson-decoded result that pairs a wish, under the "wishInfo" key, with a list of users
 * under the "assisUser" key. It is a plain holder and is not Parcelable.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WishCancel {
    @SerializedName("assisUser")
    private List<ContributionUser> mAssisUser;
    @SerializedName("wishInfo")
    private Wish mWishInfo;

    public List<ContributionUser> getAssisUser() {
        return mAssisUser;
    }

    public Wish getWishInfo() {
        return mWishInfo;
    }

    public void setAssisUser(List<ContributionUser> mAssisUser) {
        this.mAssisUser = mAssisUser;
    }

    public void setWishInfo(Wish mWishInfo) {
        this.mWishInfo = mWishInfo;
    }
}
