/*
 * Holds a jump URL and a title, filled by Gson from the keys "jumpUrl" and "title" and passed
 * across components as a Parcelable. CREATOR rebuilds instances through the protected Parcel
 * constructor, which reads the two strings in the order writeToParcel writes them.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TurntableGame implements Parcelable {

    @SerializedName("jumpUrl")
    private String jumpUrl;
    @SerializedName("title")
    private String title;

    /**
     * The read order, jumpUrl then title, must match writeToParcel; both are strings, so a swap
     * would go unnoticed.
     */
    protected TurntableGame(Parcel in) {
        jumpUrl = in.readString();
        title = in.readString();
    }

    /**
     * The only way shown to create an instance outside this package and subclasses, since there is
     * no public constructor.
     */
    public static final Creator<TurntableGame> CREATOR = new Creator<TurntableGame>() {
        @Override
        public TurntableGame createFromParcel(Parcel in) {
            return new TurntableGame(in);
        }

        @Override
        public TurntableGame[] newArray(int size) {
            return new TurntableGame[size];
        }
    };

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are written as null strings and restore as null on the reading side.
        dest.writeString(jumpUrl);
        dest.writeString(title);
    }
}
