/*
 * Describes a diamond rebate coupon received through Gson and passed between components as a
 * Parcelable.
 */
package com.lorbevia.mango.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 钻石返券
 */
data class DiamondBackCoupon(
    @SerializedName("id")
    val id: Long,
    @SerializedName("couponChargeEnum")
    val couponChargeEnum: String?,
    @SerializedName("base")
    val base: Float,
    @SerializedName("target")
    val target: Int,
    @SerializedName("result")
    val result: Int
) : Parcelable {
    /**
     * Rebate kinds, declared separately from the couponChargeEnum string field.
     */
    enum class Type {
        /**
         * 按比例返利
         */
        PROPORTIONAL,

        /**
         * 按数量返利
         */
        QUANTITY
    }

    /**
     * Field order must match writeToParcel: a long, a nullable string, a float, then two ints.
     * Reordering either side corrupts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // writeString accepts null, so a missing couponChargeEnum survives the round trip as null.
        parcel.writeString(couponChargeEnum)
        parcel.writeFloat(base)
        parcel.writeInt(target)
        parcel.writeInt(result)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiamondBackCoupon> {
        override fun createFromParcel(parcel: Parcel): DiamondBackCoupon {
            return DiamondBackCoupon(parcel)
        }

        override fun newArray(size: Int): Array<DiamondBackCoupon?> {
            return arrayOfNulls(size)
        }
    }
}
