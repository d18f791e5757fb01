/*
 * Maps PayloadType to its constant name for TEXT storage and back again. valueOf throws for any
 * stored name that no longer matches a constant.
 */
package com.lorbevia.mango.data.db.converter;

import androidx.room.TypeConverter;

import com.lorbevia.mango.data.im.payload.PayloadType;

public class PayloadTypeConverter {
    @TypeConverter
    public String payloadTypeToString(PayloadType type) {
        return type.name();
    }

    @TypeConverter
    public PayloadType stringToPayloadType(String type) {
        return PayloadType.valueOf(type);
    }
}
