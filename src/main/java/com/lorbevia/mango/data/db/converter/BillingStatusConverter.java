/*
 * Stores BillingPurchase.Status in a TEXT column by constant name. valueOf throws on any stored
 * name that no constant has, so renaming a constant breaks rows already saved.
 */
package com.lorbevia.mango.data.db.converter;

import androidx.room.TypeConverter;

import com.lorbevia.mango.data.model.BillingPurchase;

public class BillingStatusConverter {
    @TypeConverter
    public String statusToString(BillingPurchase.Status status) {
        return status.name();
    }

    @TypeConverter
    public BillingPurchase.Status stringToStatus(String status) {
        return BillingPurchase.Status.valueOf(status);
    }
}
