/*
 * Gift state read by Gson and passed between Android components as a Parcelable; writeToParcel and
 * the Parcel constructor must keep the same field order.
 */
package com.lorbevia.mango.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GiftRandom(
    @SerializedName("name")
    var name: String?,
    @SerializedName("count")
    var count: Int,
    @SerializedName("maxCount")
    var maxCount: Int,
    @SerializedName("isLight")
    var isLight: Boolean,
    @SerializedName("gid")
    var gid: Int,
    @SerializedName("iconUrl")
    var iconUrl: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(count)
        parcel.writeInt(maxCount)
        // isLight is written as a byte, 1 or 0, and the constructor treats any non-zero byte as
        // true.
        parcel.writeByte(if (isLight) 1 else 0)
        parcel.writeInt(gid)
        parcel.writeString(iconUrl)
    }

    /**
     * Returns 0 since no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readString()
    )

    /**
     * Named CREATOR so the Android framework finds it when rebuilding GiftRandom from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<GiftRandom> {
        override fun createFromParcel(parcel: Parcel): GiftRandom {
            return GiftRandom(parcel)
        }

        override fun newArray(size: Int): Array<GiftRandom?> {
            return arrayOfNulls(size)
        }
    }

}
