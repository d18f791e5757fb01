/*
 * A Gson-parsed rank entry (key, rank text, agreement URL, background URL, image URL and an int
 * index) that travels between Android components as a Parcelable. The Parcel order is key, image
 * URL, agreement URL, index, rank, background URL. That differs from the declaration order, but
 * the constructor and writeToParcel agree with each other, and that agreement is what keeps fields
 * aligned.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Rank implements Parcelable {

    @SerializedName("key")
    private String mKey;

    /**
     * The rank is a String here, so it is kept as text and not parsed as a number.
     */
    @SerializedName("rank")
    private String mRank;

    @SerializedName("agreementUrl")
    private String mAgreementUrl;

    @SerializedName("bgUrl")
    private String mBgUrl;

    @SerializedName("imgUrl")
    private String mImgUrl;

    /**
     * Defaults to 0 when the "index" key is absent.
     */
    @SerializedName("index")
    private int mIndex;

    public static final Creator<Rank> CREATOR = new Creator<Rank>() {
        @Override
        public Rank createFromParcel(Parcel in) {
            return new Rank(in);
        }

        @Override
        public Rank[] newArray(int size) {
            return new Rank[size];
        }
    };
    public String getAgreementUrl() {
        return mAgreementUrl;
    }

    /**
     * Follows writeToParcel exactly. For example, if mIndex were read before mAgreementUrl,
     * readInt would consume the start of the string, and the later fields would be misread.
     */
    protected Rank(Parcel in) {
        mKey = in.readString();
        mImgUrl = in.readString();
        mAgreementUrl = in.readString();
        mIndex = in.readInt();
        mRank = in.readString();
        mBgUrl = in.readString();
    }

    public String getBgUrl() {
        return mBgUrl;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public int getIndex() {
        return mIndex;
    }

    public String getKey() {
        return mKey;
    }

    public String getRank() {
        return mRank;
    }

    public void setAgreementUrl(String mAgreementUrl) {
        this.mAgreementUrl = mAgreementUrl;
    }

    public void setBgUrl(String mBgUrl) {
        this.mBgUrl = mBgUrl;
    }

    public void setImgUrl(String mImgUrl) {
        this.mImgUrl = mImgUrl;
    }

    public void setIndex(int mIndex) {
        this.mIndex = mIndex;
    }

    public void setKey(String mKey) {
        this.mKey = mKey;
    }

    public void setRank(String mRank) {
        this.mRank = mRank;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any new field must be added at the same position here and in the Parcel constructor.
        dest.writeString(mKey);
        dest.writeString(mImgUrl);
        dest.writeString(mAgreementUrl);
        dest.writeInt(mIndex);
        dest.writeString(mRank);
        dest.writeString(mBgUrl);
    }
}
