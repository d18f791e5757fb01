/*
 * Lets Room store BillingPurchase.Status as its enum constant name and read it back.
 */
package com.lorbevia.mango.data.db.converter;

import androidx.room.TypeConverter;

import com.lorbevia.mango.data.model.BillingPurchase;

/**
 * 订单状态转换类
 */
public class StatusTypeConverter {

    /**
     * 状态名转换
     */
    @TypeConverter
    public BillingPurchase.Status stringToStatus(String name) {
        // Enum.valueOf throws NullPointerException on a null name and IllegalArgumentException on
        // an unknown one.
        return BillingPurchase.Status.valueOf(name);
    }

    @TypeConverter
    public String statusToString(BillingPurchase.Status status) {
        return status.name();
    }

}
