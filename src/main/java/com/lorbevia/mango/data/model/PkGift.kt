/*
 * Carries one gift record that Gson maps from JSON and that can be passed between Android
 * components as a Parcelable. The Parcel constructor must read the six fields in the same order
 * and with the same types that writeToParcel writes them: long, long, string, int, string, int.
 */
package com.lorbevia.mango.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PkGift(
        @SerializedName("uid")
        var uid: Long,
        @SerializedName("sendUid")
        var sendUid: Long,
        @SerializedName("iconUrl")
        var iconUrl: String?,
        @SerializedName("gid")
        var gid: Int,
        @SerializedName("giftName")
        var giftName: String?,
        @SerializedName("showVal")
        var showVal: Int) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(uid)
        parcel.writeLong(sendUid)
        parcel.writeString(iconUrl)
        parcel.writeInt(gid)
        parcel.writeString(giftName)
        parcel.writeInt(showVal)
    }

    /**
     * Returns zero because the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PkGift> {
        override fun createFromParcel(parcel: Parcel): PkGift {
            return PkGift(parcel)
        }

        override fun newArray(size: Int): Array<PkGift?> {
            return arrayOfNulls(size)
        }
    }
}
