/*
 * Holds a long loop ID, an Account and a voucher ID string that Gson decodes from the "loopId",
 * "account" and "voucherId" keys.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

public class GiftSend {
    @SerializedName("loopId")
    private long mLoopId;
    @SerializedName("account")
    private Account mAccount;
    @SerializedName("voucherId")
    private String mVoucherId;

    public Account getAccount() {
        return mAccount;
    }

    public long getLoopId() {
        return mLoopId;
    }

    public String getVoucherId() {
        return mVoucherId;
    }

    public void setAccount(Account account) {
        mAccount = account;
    }

    public void setLoopId(long loopId) {
        mLoopId = loopId;
    }

    public void setVoucherId(String voucherId) {
        mVoucherId = voucherId;
    }
}
