/*
 * Holds the top and bottom background image URLs of a room. Gson fills them from bottomUrl and
 * topUrl, or a caller builds an empty one through the public constructor and setters, and the
 * object moves between components as a Parcelable. writeToParcel writes the bottom URL before the
 * top one, and the Parcel constructor must read them in that same order or the two images swap.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveBg implements Parcelable {
    @SerializedName("bottomUrl")
    private String mBottomUrl;
    @SerializedName("topUrl")
    private String mTopUrl;

    public LiveBg() {

    }

    public String getBottomUrl() {
        return mBottomUrl;
    }

    public String getTopUrl() {
        return mTopUrl;
    }

    public void setBottomUrl(String bottomUrl) {
        mBottomUrl = bottomUrl;
    }

    public void setTopUrl(String topUrl) {
        mTopUrl = topUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mBottomUrl);
        dest.writeString(mTopUrl);
    }

    protected LiveBg(Parcel in) {
        mBottomUrl = in.readString();
        mTopUrl = in.readString();
    }

    public static final Creator<LiveBg> CREATOR = new Creator<LiveBg>() {
        @Override
        public LiveBg createFromParcel(Parcel in) {
            return new LiveBg(in);
        }

        @Override
        public LiveBg[] newArray(int size) {
            return new LiveBg[size];
        }
    };
}
