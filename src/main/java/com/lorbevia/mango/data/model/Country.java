/*
 * Carries a country record between screens as a Parcelable and has no Gson mapping, so instances
 * come only from its constructors or from a Parcel. The Parcel form is four values in a fixed
 * order: name, full name, code, flag. The reading constructor must take them back in that same
 * order.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A country: its region code (ISO 3166), English name, calling code ("+62") and flag drawable.
 * Parcelable, as the screens read it from their intents (getParcelableExtra("country")).
 */
public class Country implements Parcelable {

    private String mName;
    private String mFullName;
    private String mCode;
    private int mFlag;

    /**
     * Only the code is set here. The name and full name stay null and the flag stays 0, and
     * writeToParcel still writes them out as they are.
     */
    public Country(String code) {
        mCode = code;
    }

    public Country(String name, String fullName, String code, int flag) {
        mName = name;
        mFullName = fullName;
        mCode = code;
        mFlag = flag;
    }

    public String getName() {
        return mName;
    }

    public String getFullName() {
        return mFullName;
    }

    public String getCode() {
        return mCode;
    }

    public int getFlag() {
        return mFlag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeString(mFullName);
        dest.writeString(mCode);
        dest.writeInt(mFlag);
    }

    protected Country(Parcel in) {
        mName = in.readString();
        mFullName = in.readString();
        mCode = in.readString();
        mFlag = in.readInt();
    }

    public static final Creator<Country> CREATOR = new Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel in) {
            return new Country(in);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };
}
