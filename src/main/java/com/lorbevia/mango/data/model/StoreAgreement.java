package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The store tab and price code a store link points at.
 */
public class StoreAgreement {

    @SerializedName("type")
    private int mType;

    @SerializedName("code")
    private int mCode;

    public StoreAgreement(int type, int code) {
        mType = type;
        mCode = code;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public int getCode() {
        return mCode;
    }

    public void setCode(int code) {
        mCode = code;
    }
}
