/*
 * Describes one price package sent by the server and passed between Android components as a
 * Parcelable. Gson fills the seven annotated fields, and mSelected holds local selection state.
 * The Parcel layout is five ints (code, days, jewel, discount, multiple) followed by three bytes
 * (valid, surprise, selected). Parcel reads are positional, so the constructor and writeToParcel
 * must keep this same order, or values land in the wrong fields.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Price implements Parcelable {

    /**
     * Android looks up this static field by name to rebuild a Price from a Parcel, and it passes
     * the work to the protected constructor.
     */
    public static final Creator<Price> CREATOR = new Creator<Price>() {
        @Override
        public Price createFromParcel(Parcel in) {
            return new Price(in);
        }

        @Override
        public Price[] newArray(int size) {
            return new Price[size];
        }
    };
    @SerializedName("code")
    private int mCode; // 价格套餐code

    @SerializedName("days")
    private int mDays; // 时长

    @SerializedName("jewel")
    private int mJewel; // 钻石价格

    @SerializedName("discountInPercent")
    private int mDiscount; // 折扣百分数

    @SerializedName("multiple")
    private int mMultiple; // 多倍奖励

    @SerializedName("valid")
    private boolean mValid; // 是否有效

    @SerializedName("surprise")
    private boolean mSurprise; // 惊喜套餐

    /**
     * Has no annotation, so Gson maps it as "mSelected". It is still written to the Parcel, so a
     * selection survives being passed to another component.
     */
    private boolean mSelected;

    /**
     * Any nonzero byte reads back as true, which matches the 1 or 0 that writeToParcel writes.
     */
    protected Price(Parcel in) {
        mCode = in.readInt();
        mDays = in.readInt();
        mJewel = in.readInt();
        mDiscount = in.readInt();
        mMultiple = in.readInt();
        mValid = in.readByte() != 0;
        mSurprise = in.readByte() != 0;
        mSelected = in.readByte() != 0;
    }

    public int getCode() {
        return mCode;
    }

    public int getDays() {
        return mDays;
    }

    public int getDiscount() {
        return mDiscount;
    }

    public int getJewel() {
        return mJewel;
    }

    public int getMultiple() {
        return mMultiple;
    }

    public boolean isSurprise() {
        return mSurprise;
    }

    public boolean selected() {
        return mSelected;
    }

    public void setCode(int mCode) {
        this.mCode = mCode;
    }

    public void setDays(int mDays) {
        this.mDays = mDays;
    }

    public void setDiscount(int mDiscount) {
        this.mDiscount = mDiscount;
    }

    public void setJewel(int mJewel) {
        this.mJewel = mJewel;
    }

    public void setMultiple(int mMultiple) {
        this.mMultiple = mMultiple;
    }

    public void setSelected(boolean mSelected) {
        this.mSelected = mSelected;
    }

    public void setSurprise(boolean mSurprise) {
        this.mSurprise = mSurprise;
    }

    public void setValid(boolean mValid) {
        this.mValid = mValid;
    }

    public boolean valid() {
        return mValid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mCode);
        dest.writeInt(mDays);
        dest.writeInt(mJewel);
        dest.writeInt(mDiscount);
        dest.writeInt(mMultiple);
        // Booleans go out as single bytes, 1 for true and 0 for false, in the same order the
        // constructor reads them.
        dest.writeByte((byte) (mValid ? 1 : 0));
        dest.writeByte((byte) (mSurprise ? 1 : 0));
        dest.writeByte((byte) (mSelected ? 1 : 0));
    }
}
