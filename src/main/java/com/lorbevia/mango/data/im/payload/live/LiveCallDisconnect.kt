/*
 * Gson-mapped end-of-call summary that also implements Parcelable, so it can be passed in a Bundle
 * or Intent. The Parcel constructor and writeToParcel must read and write the same fields in the
 * same order: the nullable user first, then five Longs.
 */
package com.lorbevia.mango.data.im.payload.live

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 断开连接后返回消息信息
 */
data class LiveCallDisconnect(
    @SerializedName("user")
    val user: LiveUser?,
    @SerializedName("freeAmount")
    val freeAmount: Long,
    @SerializedName("freeTime")
    val freeTime: Long,
    @SerializedName("payAmount")
    val payAmount: Long,
    @SerializedName("payTime")
    val payTime: Long,
    @SerializedName("restTime")
    val restTime: Long
) : Parcelable {
    /**
     * Reads in writeToParcel's order; reordering either side silently shifts every Long into the
     * wrong property.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(LiveUser::class.java.classLoader),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong()
    )

    /**
     * writeParcelable also encodes a null user, which readParcelable turns back into null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(user, flags)
        parcel.writeLong(freeAmount)
        parcel.writeLong(freeTime)
        parcel.writeLong(payAmount)
        parcel.writeLong(payTime)
        parcel.writeLong(restTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveCallDisconnect> {
        override fun createFromParcel(parcel: Parcel): LiveCallDisconnect {
            return LiveCallDisconnect(parcel)
        }

        override fun newArray(size: Int): Array<LiveCallDisconnect?> {
            return arrayOfNulls(size)
        }
    }
}
