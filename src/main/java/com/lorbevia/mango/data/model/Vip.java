/*
 * Holds one entry with a Level, a single Price, a list of Price values, an expiry long, a
 * return-diamond long and a selected flag. Gson fills these fields, and a Parcel carries them. The
 * parcel order starts with mExpireTime rather than following the declaration order, and the reader
 * must follow it exactly.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Vip implements Parcelable {

    /**
     * Gson matches these constants against JSON by exact name, so the vipLevel text must be vip1,
     * svip1 and so on. An unknown value leaves mVipLevel null.
     */
    public enum Level {
        vip1,
        svip1,
        svip2,
        svip3,
        svip4;
    }

    /**
     * mSelected, mExpireTime and mScene have no setters, so only Gson or the parcel constructor
     * fills them.
     */
    @SerializedName("selected")
    private boolean mSelected;
    @SerializedName("vipLevel")
    private Level mVipLevel;
    @SerializedName("price")
    private Price mScene;
    @SerializedName("priceInMultiple")
    private List<Price> priceInMultiple;
    @SerializedName("expireTime")
    private long mExpireTime;
    @SerializedName("returnDiamond")
    private long mReturnDiamond;

    public long getExpireTime() {
        return mExpireTime;
    }

    public List<Price> getPriceInMultiple() {
        return priceInMultiple;
    }

    public long getReturnDiamond() {
        return mReturnDiamond;
    }

    public Price getScene() {
        return mScene;
    }

    public Level getVipLevel() {
        return mVipLevel;
    }

    public boolean selected() {
        return mSelected;
    }

    public void setPriceInMultiple(List<Price> priceInMultiple) {
        this.priceInMultiple = priceInMultiple;
    }

    public void setReturnDiamond(long returnDiamond) {
        mReturnDiamond = returnDiamond;
    }

    public void setVipLevel(Level vipLevel) {
        mVipLevel = vipLevel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mExpireTime);
        dest.writeByte((byte) (this.mSelected ? 1 : 0));
        dest.writeParcelable(this.mScene, flags);
        // Each Price is written through its own writeToParcel without a class name, so the reader
        // must supply Price.CREATOR.
        dest.writeTypedList(this.priceInMultiple);
        // A null mVipLevel is written as a null string and read back as null. valueOf on read needs
        // the exact constant name.
        dest.writeString(this.mVipLevel == null ? null : this.mVipLevel.name());
        dest.writeLong(this.mReturnDiamond);
    }

    protected Vip(Parcel in) {
        this.mExpireTime = in.readLong();
        this.mSelected = in.readByte() != 0;
        this.mScene = in.readParcelable(Price.class.getClassLoader());
        // createTypedArrayList returns null when writeTypedList got null, so a missing
        // priceInMultiple stays null rather than becoming empty.
        this.priceInMultiple = in.createTypedArrayList(Price.CREATOR);
        String vipLevel = in.readString();
        this.mVipLevel = vipLevel == null ? null : Level.valueOf(vipLevel);
        this.mReturnDiamond = in.readLong();
    }

    public static final Creator<Vip> CREATOR = new Creator<Vip>() {
        @Override
        public Vip createFromParcel(Parcel source) {
            return new Vip(source);
        }

        @Override
        public Vip[] newArray(int size) {
            return new Vip[size];
        }
    };

}
