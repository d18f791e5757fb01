/*
 * Holds a price, a lock flag and a golden bean amount. Gson reads it from JSON, and it travels
 * through Parcel in the order long, byte, float.
 */
package com.lorbevia.mango.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PrivitePrice(
    @SerializedName("price")
    val price: Long,
    @SerializedName("lock")
    val lock: Boolean,
    @SerializedName("goldenBean")
    val needGoldenBean: Float
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readByte() != 0.toByte(),
        parcel.readFloat()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(price)
        parcel.writeByte(if (lock) 1 else 0)
        parcel.writeFloat(needGoldenBean)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrivitePrice> {
        override fun createFromParcel(parcel: Parcel): PrivitePrice {
            return PrivitePrice(parcel)
        }

        override fun newArray(size: Int): Array<PrivitePrice?> {
            return arrayOfNulls(size)
        }
    }
}
