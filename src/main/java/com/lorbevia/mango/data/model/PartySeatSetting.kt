/*
 * Holds a party room seat setting and passes it between Android components through Parcel. The
 * Parcel constructor reads the fields in exactly the order that writeToParcel writes them: int,
 * byte, int.
 */
package com.lorbevia.mango.data.model

import android.os.Parcel
import android.os.Parcelable

data class PartySeatSetting(
    var seatNum: Int,
    var selected: Boolean,
    var roomType: Int,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(seatNum)
        parcel.writeByte(if (selected) 1 else 0)
        parcel.writeInt(roomType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PartySeatSetting> {
        override fun createFromParcel(parcel: Parcel): PartySeatSetting {
            return PartySeatSetting(parcel)
        }

        override fun newArray(size: Int): Array<PartySeatSetting?> {
            return arrayOfNulls(size)
        }
    }
}
