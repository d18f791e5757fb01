/*
 * Carries check-in status from JSON (whether it was done, a URL, and whether to show the entry)
 * and passes it between Android components as a Parcelable, writing each boolean as a byte.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Checkin implements Parcelable {

    @SerializedName("checkin")
    private boolean mHadCheckin;

    @SerializedName("checkinUrl")
    private String mCheckinUrl;

    @SerializedName("showCheckin")
    private boolean mShowCheckin;

    /**
     * Reads fields in the order writeToParcel writes them, and any nonzero byte becomes true.
     * Since this protected constructor is the only one, new instances come from Gson or from
     * CREATOR.
     */
    protected Checkin(Parcel in) {
        mHadCheckin = in.readByte() != 0;
        mCheckinUrl = in.readString();
        mShowCheckin = in.readByte() != 0;
    }

    public String getCheckinUrl() {
        return mCheckinUrl;
    }

    public boolean hadCheckin() {
        return mHadCheckin;
    }

    public void setCheckinUrl(String checkinUrl) {
        mCheckinUrl = checkinUrl;
    }

    public void setHadCheckin(boolean hadCheckin) {
        mHadCheckin = hadCheckin;
    }

    public void setShowCheckin(boolean showCheckin) {
        mShowCheckin = showCheckin;
    }

    public boolean showCheckin() {
        return mShowCheckin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A true flag is written as byte 1 and read back through != 0 as true; false round-trips
        // as 0.
        dest.writeByte((byte) (mHadCheckin ? 1 : 0));
        dest.writeString(mCheckinUrl);
        dest.writeByte((byte) (mShowCheckin ? 1 : 0));
    }

    public static final Creator<Checkin> CREATOR = new Creator<Checkin>() {
        @Override
        public Checkin createFromParcel(Parcel in) {
            return new Checkin(in);
        }

        @Override
        public Checkin[] newArray(int size) {
            return new Checkin[size];
        }
    };
}
