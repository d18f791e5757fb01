package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A charge order the server opened: its transaction id and the page that pays it.
 */
public class ChargeOrderInfo {

    @SerializedName("transactionId")
    private String mTransactionId;

    @SerializedName("url")
    private String mUrl;

    public String getTransactionId() {
        return mTransactionId;
    }

    public void setTransactionId(String transactionId) {
        mTransactionId = transactionId;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}
