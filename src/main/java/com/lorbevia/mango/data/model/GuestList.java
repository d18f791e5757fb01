/*
 * Holds two lists of UserBase entries that Gson reads from the JSON keys "connecting" and
 * "waiting", and carries them between Android components as a Parcelable. The Parcel constructor
 * reads the lists in the order writeToParcel writes them, connected first and then waiting, so the
 * two methods must change together.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GuestList implements Parcelable {
    @SerializedName("connecting")
    private List<UserBase> mConnectedUsers;
    @SerializedName("waiting")
    private List<UserBase> mWaitingUsers;

    protected GuestList(Parcel in) {
        // Each list is rebuilt through UserBase.CREATOR, and a list written as null comes back as
        // null rather than empty.
        mConnectedUsers = in.createTypedArrayList(UserBase.CREATOR);
        mWaitingUsers = in.createTypedArrayList(UserBase.CREATOR);
    }

    public static final Creator<GuestList> CREATOR = new Creator<GuestList>() {
        @Override
        public GuestList createFromParcel(Parcel in) {
            return new GuestList(in);
        }

        @Override
        public GuestList[] newArray(int size) {
            return new GuestList[size];
        }
    };

    public List<UserBase> getConnectedUsers() {
        return mConnectedUsers;
    }

    public List<UserBase> getWaitingUsers() {
        return mWaitingUsers;
    }

    public void setConnectedUsers(List<UserBase> connectedUsers) {
        mConnectedUsers = connectedUsers;
    }

    public void setWaitingUsers(List<UserBase> waitingUsers) {
        mWaitingUsers = waitingUsers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mConnectedUsers);
        dest.writeTypedList(mWaitingUsers);
    }
}
