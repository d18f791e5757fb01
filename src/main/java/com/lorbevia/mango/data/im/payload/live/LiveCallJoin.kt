/*
 * Gson-mapped join notice that is also Parcelable; the Parcel constructor mirrors the order used
 * by writeToParcel: user, price, then min.
 */
package com.lorbevia.mango.data.im.payload.live

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 *用户连接成功消息
 */
data class LiveCallJoin(
    //连接用户的信息
    @SerializedName("user")
    val user: LiveUser?,
    @SerializedName("price")
    val price: Int,
    @SerializedName("min")
    val min: Int
) : Parcelable {
    /**
     * The order must match writeToParcel exactly, since price and min are both Ints and a swap
     * would go unnoticed.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(LiveUser::class.java.classLoader),
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * A null user survives the round trip because writeParcelable records its absence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(user, flags)
        parcel.writeInt(price)
        parcel.writeInt(min)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveCallJoin> {
        override fun createFromParcel(parcel: Parcel): LiveCallJoin {
            return LiveCallJoin(parcel)
        }

        override fun newArray(size: Int): Array<LiveCallJoin?> {
            return arrayOfNulls(size)
        }
    }
}
