/*
 * Gson-mapped gift notice in chat. It holds the gift's name and icon, a count, a price with its
 * currency name and icon, an amount, and two display texts: one for the message list and one short
 * description. Every field is bound to a JSON key by @SerializedName, and the numbers are read as
 * long, so a missing number becomes 0 and a missing string becomes null. The class only stores
 * values; nothing here works out amount, count and price from one another.
 */
package com.lorbevia.mango.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

/**
 * 礼物通知
 */
public class ChatGift {
    @SerializedName("amount")
    private long mAmount;// 礼物金额
    @SerializedName("count") //礼物数量
    private long mCount;
    @SerializedName("giftIconUrl") //礼物 icon url
    private String mGiftIconUrl;
    @SerializedName("giftName") //礼物名字
    private String mGiftName;
    @SerializedName("price") //礼物价格
    private long mPrice;
    @SerializedName("priceUnitIconUrl") //礼物价格货币单位 icon url
    private String mPriceUnitIconUrl;
    @SerializedName("priceUnitName") //礼物价格货币单位名称
    private String mPriceUnitName;
    @SerializedName("text") //礼物文本简单描述
    private String mText;
    @SerializedName("textInList") //消息列表中显示的文本
    private String mTextInList;

    public long getAmount() {
        return mAmount;
    }

    public long getCount() {
        return mCount;
    }

    public String getGiftIconUrl() {
        return mGiftIconUrl;
    }

    public String getGiftName() {
        return mGiftName;
    }

    public long getPrice() {
        return mPrice;
    }

    public String getPriceUnitIconUrl() {
        return mPriceUnitIconUrl;
    }

    public String getPriceUnitName() {
        return mPriceUnitName;
    }

    public String getText() {
        return mText;
    }

    public String getTextInList() {
        return mTextInList;
    }

    public void setAmount(long amount) {
        mAmount = amount;
    }

    public void setCount(long count) {
        mCount = count;
    }

    public void setGiftIconUrl(String giftIconUrl) {
        mGiftIconUrl = giftIconUrl;
    }

    public void setGiftName(String giftName) {
        mGiftName = giftName;
    }

    public void setPrice(long price) {
        mPrice = price;
    }

    public void setPriceUnitIconUrl(String priceUnitIconUrl) {
        mPriceUnitIconUrl = priceUnitIconUrl;
    }

    public void setPriceUnitName(String priceUnitName) {
        mPriceUnitName = priceUnitName;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setTextInList(String textInList) {
        mTextInList = textInList;
    }

}
