/*
 * Pairs a name with an int code point, read from JSON by Gson and passed between Android
 * components as a Parcelable; the code point becomes text only when getUnicode is called.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Emoji implements Parcelable {
    @SerializedName("name")
    private String mName;
    @SerializedName("unicode")
    private int mUnicode;

    public Emoji(String name, int unicode) {
        this.mName = name;
        this.mUnicode = unicode;
    }

    public String getName() {
        return mName;
    }

    /**
     * Character.toChars gives one char for a BMP code point such as 0x263A and a two-char
     * surrogate pair for one such as 0x1F600. A value outside the valid code point range throws
     * IllegalArgumentException.
     */
    public String getUnicode() {
        return String.valueOf(Character.toChars(mUnicode));
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setUnicode(int unicode) {
        this.mUnicode = unicode;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mName);
        dest.writeInt(this.mUnicode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the name and then the code point, the order writeToParcel writes them, so the two
     * methods must change together.
     */
    protected Emoji(Parcel in) {
        this.mName = in.readString();
        this.mUnicode = in.readInt();
    }

    public static final Parcelable.Creator<Emoji> CREATOR = new Parcelable.Creator<Emoji>() {
        @Override
        public Emoji createFromParcel(Parcel source) {
            return new Emoji(source);
        }

        @Override
        public Emoji[] newArray(int size) {
            return new Emoji[size];
        }
    };
}
