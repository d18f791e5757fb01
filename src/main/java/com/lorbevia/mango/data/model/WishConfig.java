/*
 * Describes one configurable wish gift as Gson decodes it, including its list of WishConfigBean
 * entries, and makes it Parcelable. Values come in through Gson or the setters and go out through
 * the getters. A parcel copy is written by writeToParcel and rebuilt by the protected constructor
 * that CREATOR calls, and the two must agree on the order and types of the fields.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WishConfig implements Parcelable {

    @SerializedName("confId")
    private int mConfId;

    /**
     * Gson fills this from the "confs" JSON array as WishConfigBean objects. It stays null when
     * the key is absent.
     */
    @SerializedName("confs")
    private List<WishConfigBean> mConfs;

    @SerializedName("gid")
    private long mGid;

    @SerializedName("giftName")
    private String mGiftName;

    @SerializedName("giftUrl")
    private String mGiftUrl;

    @SerializedName("maxBean")
    private long mMaxBean;

    @SerializedName("rarity")
    private int mRarity;

    public int getConfId() {
        return mConfId;
    }

    public List<WishConfigBean> getConfs() {
        return mConfs;
    }

    public long getGid() {
        return mGid;
    }

    public String getGiftName() {
        return mGiftName;
    }

    public String getGiftUrl() {
        return mGiftUrl;
    }

    public long getMaxBean() {
        return mMaxBean;
    }

    public int getRarity() {
        return mRarity;
    }

    public void setConfId(int confId) {
        this.mConfId = confId;
    }

    public void setConfs(List<WishConfigBean> confs) {
        this.mConfs = confs;
    }

    public void setGid(long gid) {
        this.mGid = gid;
    }

    public void setGiftName(String giftName) {
        this.mGiftName = giftName;
    }

    public void setGiftUrl(String giftUrl) {
        this.mGiftUrl = giftUrl;
    }

    public void setMaxBean(long maxBean) {
        this.mMaxBean = maxBean;
    }

    public void setRarity(int rarity) {
        this.mRarity = rarity;
    }


    /**
     * Android looks up this field by name when it unparcels a WishConfig. It builds each instance
     * through the protected constructor below.
     */
    public static final Parcelable.Creator<WishConfig> CREATOR = new Parcelable.Creator<WishConfig>() {
        @Override
        public WishConfig createFromParcel(Parcel source) {
            return new WishConfig(source);
        }

        @Override
        public WishConfig[] newArray(int size) {
            return new WishConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields go out in this sequence: int, long, string, string, long, int. The
        // constructor reads the same sequence, so any change here needs the matching change there,
        // or later values are read from the wrong place.
        dest.writeInt(this.mConfId);
        dest.writeLong(this.mGid);
        dest.writeString(this.mGiftName);
        dest.writeString(this.mGiftUrl);
        dest.writeLong(this.mMaxBean);
        dest.writeInt(this.mRarity);
    }

    protected WishConfig(Parcel in) {
        this.mConfId = in.readInt();
        this.mGid = in.readLong();
        this.mGiftName = in.readString();
        this.mGiftUrl = in.readString();
        this.mMaxBean = in.readLong();
        this.mRarity = in.readInt();
    }
}
