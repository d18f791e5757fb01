/*
 * Holds a gift count, an Account and a loop ID that Gson decodes from the "count", "account" and
 * "loopId" keys. The loop ID here is an int, while Gift keeps its loop ID as a nullable Long.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

public class GiftBag {
    @SerializedName("count")
    private int mCount;
    @SerializedName("account")
    private Account mAccount;
    @SerializedName("loopId")
    private int mLoopId;

    public Account getAccount() {
        return mAccount;
    }

    public int getCount() {
        return mCount;
    }

    public int getLoopId() {
        return mLoopId;
    }

    public void setAccount(Account account) {
        mAccount = account;
    }

    public void setCount(int count) {
        mCount = count;
    }

    public void setLoopId(int loopId) {
        mLoopId = loopId;
    }
}
