/*
 * Describes one gift entry with an id, a URL and a count. Gson decodes it from the "gid", "url"
 * and "count" keys, and it is passed between components as a Parcelable. The three fields are
 * written and read in the same int, string, int order.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ClubGift implements Parcelable {

    /**
     * gid :
     * url :
     * count :
     */

    @SerializedName("gid")
    public int mGid;

    @SerializedName("url")
    public String mUrl;

    @SerializedName("count")
    public int mCount;

    /**
     * The only constructor. It expects exactly the int, string, int sequence that writeToParcel
     * produces.
     */
    protected ClubGift(Parcel in) {
        mGid = in.readInt();
        mUrl = in.readString();
        mCount = in.readInt();
    }

    public int getGid() {
        return mGid;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getCount() {
        return mCount;
    }

    public void setGid(int gid) {
        this.mGid = gid;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public void setCount(int count) {
        this.mCount = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mGid);
        dest.writeString(mUrl);
        dest.writeInt(mCount);
    }

    /**
     * The platform finds this by the name CREATOR. createFromParcel rebuilds one gift through the
     * Parcel constructor, and newArray returns an empty array of the requested size.
     */
    public static final Creator<ClubGift> CREATOR = new Creator<ClubGift>() {
        @Override
        public ClubGift createFromParcel(Parcel in) {
            return new ClubGift(in);
        }

        @Override
        public ClubGift[] newArray(int size) {
            return new ClubGift[size];
        }
    };
}
