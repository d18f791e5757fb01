/*
 * Room entity for one in-app purchase row in the billing_purchase table, tracking an order from
 * creation through payment, acknowledgement and consumption. Room reads and writes the private
 * fields through the getter and setter pairs. The Status enum is stored through
 * BillingStatusConverter, so that converter has to handle every Status constant. toString formats
 * a row for logging.
 */
package com.lorbevia.mango.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.lorbevia.mango.data.db.converter.BillingStatusConverter;

/**
 * The table name is what Room creates and queries, so renaming it points the entity at a different
 * table than the one holding existing rows.
 */
@Entity(tableName = "billing_purchase")
@TypeConverters(BillingStatusConverter.class)
public class BillingPurchase {
    /**
     * 数据库主键
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private long mId;

    /**
     * 用户uid
     */
    @ColumnInfo(name = "uid")
    private long mUid;

    /**
     * 订单号
     */
    @ColumnInfo(name = "order_id")
    private String mOrderId;

    /**
     * 事务号
     */
    @ColumnInfo(name = "tid")
    private String mTransactionId;

    /**
     * 商品sku
     */
    @ColumnInfo(name = "sku")
    private String mSku;

    /**
     * 购买token
     */
    @ColumnInfo(name = "token")
    private String mPurchaseToken;

    /**
     * 开发者自定义info
     */
    @ColumnInfo(name = "payload")
    private String mDeveloperPayload;

    /**
     * 订单状态:
     * 1. CREATEED: 创建订单
     * 2. PAYED: 已支付
     * 3. ACKED: 已提货
     * 4. CONSUMED: 已消耗
     */
    @ColumnInfo(name = "status")
    private Status mStatus;

    /**
     * 货币类型
     */
    @ColumnInfo(name = "currency")
    private String mCurrency;

    /**
     * 价格
     */
    @ColumnInfo(name = "price")
    private String mPrice;

    /**
     * 价格（微单位）
     */
    @ColumnInfo(name = "price_micros")
    private long mPriceMicros;

    /**
     * 时间
     */
    @ColumnInfo(name = "time")
    private long mTime;

    public String getCurrency() {
        return mCurrency;
    }

    public void setCurrency(String currency) {
        mCurrency = currency;
    }

    public String getDeveloperPayload() {
        return mDeveloperPayload;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.mDeveloperPayload = developerPayload;
    }

    public long getId() {
        return mId;
    }

    /**
     * Because the key is autoGenerate, inserting a row whose id is 0 lets Room assign the next
     * key; Room uses this setter to fill that key back in when loading rows.
     */
    public void setId(long id) {
        this.mId = id;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public void setOrderId(String orderId) {
        this.mOrderId = orderId;
    }

    public String getPrice() {
        return mPrice;
    }

    public void setPrice(String price) {
        this.mPrice = price;
    }

    /**
     * Price in micro units, one millionth of a currency unit, kept beside the display string from
     * getPrice; for example a price of 0.99 is held here as 990000.
     */
    public long getPriceMicros() {
        return mPriceMicros;
    }

    public void setPriceMicros(long priceMicros) {
        this.mPriceMicros = priceMicros;
    }

    public String getPurchaseToken() {
        return mPurchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.mPurchaseToken = purchaseToken;
    }

    public String getSku() {
        return mSku;
    }

    public void setSku(String sku) {
        this.mSku = sku;
    }

    public Status getStatus() {
        return mStatus;
    }

    /**
     * toString dereferences the status, so a status has to be set before the object is logged.
     */
    public void setStatus(Status status) {
        this.mStatus = status;
    }

    public long getTime() {
        return mTime;
    }

    public void setTime(long time) {
        this.mTime = time;
    }

    public String getTransactionId() {
        return mTransactionId;
    }

    public void setTransactionId(String transactionId) {
        this.mTransactionId = transactionId;
    }

    public long getUid() {
        return mUid;
    }

    public void setUid(long uid) {
        this.mUid = uid;
    }

    @Override
    public String toString() {
        // The id and time are left out of the output, and price_micros is printed with %d as a
        // whole number.
        return String.format("BillingPurchase {uid:%d, orderId:%s, transactionId:%s, sku:%s, purchaseToken:%s, developerPayload:%s, currency:%s, price:%s, price_micros:%d, status:%s}",
                mUid,
                mOrderId,
                mTransactionId,
                mSku,
                mPurchaseToken,
                mDeveloperPayload,
                mCurrency,
                mPrice,
                mPriceMicros,
                mStatus.toString()
        );
    }

    /**
     * The constants are declared in lifecycle order: created, paid, acknowledged, consumed.
     * BillingStatusConverter decides how each constant maps to the stored status column, so check
     * it before renaming or reordering the constants.
     */
    public enum Status {
        /**
         * 创建
         */
        CREATEED,

        /**
         * 已支付
         */
        PAYED,

        /**
         * 已提货
         */
        ACKED,

        /**
         * 已消耗
         */
        CONSUMED
    }
}
