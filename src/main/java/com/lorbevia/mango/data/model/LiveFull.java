/*
 * Pairs a LiveDetail and a Live that Gson reads from the JSON keys "detail" and "live", so both
 * can go through a Parcel as one object. CREATOR rebuilds it with the protected constructor, which
 * reads the two parts back in the order writeToParcel wrote them.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveFull implements Parcelable {
    public static final Creator<LiveFull> CREATOR = new Creator<LiveFull>() {
        @Override
        public LiveFull createFromParcel(Parcel in) {
            return new LiveFull(in);
        }

        @Override
        public LiveFull[] newArray(int size) {
            return new LiveFull[size];
        }
    };
    @SerializedName("detail")
    private LiveDetail mLiveDetail;
    @SerializedName("live")
    private Live mLive;

    protected LiveFull(Parcel in) {
        // Detail is read before live because writeToParcel writes it first; if only one side's
        // order changed, each field would get the other's data.
        mLiveDetail = in.readParcelable(LiveDetail.class.getClassLoader());
        mLive = in.readParcelable(Live.class.getClassLoader());
    }

    public Live getLive() {
        return mLive;
    }

    public LiveDetail getLiveDetail() {
        return mLiveDetail;
    }

    public void setLive(Live live) {
        mLive = live;
    }

    public void setLiveDetail(LiveDetail liveDetail) {
        mLiveDetail = liveDetail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mLiveDetail, flags);
        dest.writeParcelable(mLive, flags);
    }
}
