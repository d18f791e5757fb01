/*
 * Holds a Gson-parsed reply that pairs an Account with an int price for a period; the setters can
 * replace either value after parsing.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

public class PayPriceMinuteData {

    @SerializedName("account")
    private Account mAccount;

    /**
     * If the JSON has no "priceInPeriod" key, Gson leaves this at the Java default of 0.
     */
    @SerializedName("priceInPeriod")
    private int mPriceInPeriod;

    public Account getAccount() {
        return mAccount;
    }

    public int getPriceInPeriod() {
        return mPriceInPeriod;
    }

    public void setAccount(Account mAccount) {
        this.mAccount = mAccount;
    }

    public void setPriceInPeriod(int mPriceInPeriod) {
        this.mPriceInPeriod = mPriceInPeriod;
    }
}
