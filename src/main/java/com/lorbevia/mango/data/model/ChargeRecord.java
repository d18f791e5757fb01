/*
 * Maps one wallet charge entry from JSON through Gson: a state string, an amount as a long, a
 * price kept as text with its unit in a separate string, and a time as a long. It has no logic of
 * its own; each setter simply overwrites its field, and a JSON key that is missing leaves the Java
 * default of null or 0.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One charge of the wallet's history.
 */
public class ChargeRecord {

    @SerializedName("state")
    private String mState;

    @SerializedName("amount")
    private long mAmount;

    @SerializedName("price")
    private String mPrice;

    @SerializedName("priceUnit")
    private String mPriceUnit;

    @SerializedName("time")
    private long mTime;

    public String getState() {
        return mState;
    }

    public void setState(String state) {
        mState = state;
    }

    public long getAmount() {
        return mAmount;
    }

    public void setAmount(long amount) {
        mAmount = amount;
    }

    public String getPrice() {
        return mPrice;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    public String getPriceUnit() {
        return mPriceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        mPriceUnit = priceUnit;
    }

    public long getTime() {
        return mTime;
    }

    public void setTime(long time) {
        mTime = time;
    }
}
