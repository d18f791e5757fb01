/*
 * Parcelable country entry holding a code and a display name, decoded by Gson from countryCode and
 * countryName and passed between components. The Parcel path writes the code and then the name,
 * and reads them back in that same order.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ChargeSupportedCountry implements Parcelable {

    @SerializedName("countryCode")
    private String mCountryCode;

    @SerializedName("countryName")
    private String mCountryName;

    public String getCountryCode() {
        return mCountryCode;
    }

    public String getCountryName() {
        return mCountryName;
    }

    public void setCountryCode(String countryCode) {
        mCountryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        mCountryName = countryName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The code is written before the name; the Parcel constructor has to read in the same
        // order or the two strings come back swapped.
        dest.writeString(mCountryCode);
        dest.writeString(mCountryName);
    }

    /*******************************************************************************
     * Parcelable
     *******************************************************************************/
    protected ChargeSupportedCountry(Parcel in) {
        mCountryCode = in.readString();
        mCountryName = in.readString();
    }

    /**
     * Static CREATOR that Android uses to rebuild country entries and arrays from a Parcel.
     */
    public static final Creator<ChargeSupportedCountry> CREATOR = new Creator<ChargeSupportedCountry>() {
        @Override
        public ChargeSupportedCountry createFromParcel(Parcel in) {
            return new ChargeSupportedCountry(in);
        }

        @Override
        public ChargeSupportedCountry[] newArray(int size) {
            return new ChargeSupportedCountry[size];
        }
    };
}
