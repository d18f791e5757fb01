/*
 * Mutable record of a purchase, filled through setters and sent as currency, price, price_micros,
 * purchaseToken, productId and transactionId.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class BillingPurchaseAckParam {

    @SerializedName("currency")
    private String mCurrency;
    @SerializedName("price")
    private String mPrice;
    /**
     * priceMicros is a long and price is a String, so the numeric and text forms of the price
     * travel side by side.
     */
    @SerializedName("price_micros")
    private long mPriceMicros;
    @SerializedName("purchaseToken")
    private String mPurchaseToken;
    /**
     * The sku field is sent under the key productId.
     */
    @SerializedName("productId")
    private String mSku;
    @SerializedName("transactionId")
    private String mTransactionId;

    /**
     * No constructor is declared, so each String starts null and priceMicros starts at 0 until its
     * setter runs. An unset priceMicros still goes out as 0.
     */
    public String getCurrency() {
        return mCurrency;
    }

    public String getPrice() {
        return mPrice;
    }

    public long getPriceMicros() {
        return mPriceMicros;
    }

    public String getPurchaseToken() {
        return mPurchaseToken;
    }

    public String getSku() {
        return mSku;
    }

    public String getTransactionId() {
        return mTransactionId;
    }

    public void setCurrency(String currency) {
        mCurrency = currency;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    public void setPriceMicros(long priceMicros) {
        mPriceMicros = priceMicros;
    }

    public void setPurchaseToken(String purchaseToken) {
        mPurchaseToken = purchaseToken;
    }

    public void setSku(String sku) {
        mSku = sku;
    }

    public void setTransactionId(String transactionId) {
        mTransactionId = transactionId;
    }
}
