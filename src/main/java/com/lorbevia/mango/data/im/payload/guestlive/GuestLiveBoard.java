/*
 * Holds a Gson-mapped payload that pairs the guest users listed under the "headList" JSON key with
 * a waiting count; the values are set by Gson or by the setters and returned unchanged by the
 * getters.
 */
package com.lorbevia.mango.data.im.payload.guestlive;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GuestLiveBoard {
    @SerializedName("headList")
    private List<GuestLiveUser> mUsers;

    @SerializedName("waiting")
    private int mWaiting;

    public List<GuestLiveUser> getUsers() {
        return mUsers;
    }

    public int getWaiting() {
        return mWaiting;
    }

    public void setUsers(List<GuestLiveUser> users) {
        mUsers = users;
    }

    public void setWaiting(int waiting) {
        mWaiting = waiting;
    }
}
