/*
 * Item model decoded by Gson and passed between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must handle the same fields in the same order: five strings (type,
 * name, icon url, jump url, price unit), then the long price and the int bag count. Adding a field
 * means extending both methods in step, or every later value is read from the wrong position.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Bullet implements Parcelable {

    /**
     * 道具类型
     */
    @SerializedName("ptype")
    private String mType;

    /**
     * 道具名称
     */
    @SerializedName("name")
    private String mName;

    /**
     * 道具url
     */
    @SerializedName("iconUrl")
    private String mIconUrl;

    @SerializedName("effectJumpUrl")
    private String mJumpUrl;


    @SerializedName("priceUnitInTrade")
    private String mPriceUnitInTrade;

    /**
     * 道具价格
     */
    @SerializedName("price")
    private long mPrice;

    /**
     * 道具数量
     */
    @SerializedName("bagCount")
    private int mBagCount;

    /**
     * Protected so that rebuilding from a Parcel goes through CREATOR; it reads fields in exactly
     * the order writeToParcel writes them.
     */
    protected Bullet(Parcel in) {
        mType = in.readString();
        mName = in.readString();
        mIconUrl = in.readString();
        mJumpUrl = in.readString();
        mPriceUnitInTrade = in.readString();
        mPrice = in.readLong();
        mBagCount = in.readInt();
    }

    public int getBagCount() {
        return mBagCount;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getJumpUrl() {
        return mJumpUrl;
    }

    public String getName() {
        return mName;
    }

    /**
     * The price is a plain long from the price key; the unit it is counted in arrives separately
     * as the priceUnitInTrade string.
     */
    public long getPrice() {
        return mPrice;
    }

    public String getPriceUnitInTrade() {
        return mPriceUnitInTrade;
    }

    public String getType() {
        return mType;
    }

    public void setBagCount(int bagCount) {
        mBagCount = bagCount;
    }

    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.mJumpUrl = jumpUrl;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setPrice(long price) {
        mPrice = price;
    }

    public void setPriceUnitInTrade(String priceUnitInTrade) {
        mPriceUnitInTrade = priceUnitInTrade;
    }

    public void setType(String type) {
        mType = type;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mType);
        dest.writeString(mName);
        dest.writeString(mIconUrl);
        dest.writeString(mJumpUrl);
        dest.writeString(mPriceUnitInTrade);
        dest.writeLong(mPrice);
        dest.writeInt(mBagCount);
    }

    /**
     * Android looks up this static CREATOR field to rebuild Bullet objects and arrays when
     * unparceling.
     */
    public static final Creator<Bullet> CREATOR = new Creator<Bullet>() {
        @Override
        public Bullet createFromParcel(Parcel in) {
            return new Bullet(in);
        }

        @Override
        public Bullet[] newArray(int size) {
            return new Bullet[size];
        }
    };

}
