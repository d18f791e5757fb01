/*
 * Holds a PK MVP payload that Gson fills from the JSON keys named in SerializedName, and that
 * Android can pass between components as a Parcelable. writeToParcel writes the nine fields in
 * declaration order. The Parcel constructor, which CREATOR calls, reads them back in that same
 * order, so both must stay matched field by field.
 */
package com.lorbevia.mango.data.im.payload.pk

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Des：PK Mvp
 */
data class PkMvp(
    @SerializedName("pkId")
    val pkId: Long,
    @SerializedName("countdownSeconds")
    val countdownSeconds: Int,
    @SerializedName("user")
    val pkUser: PkUser?,
    @SerializedName("score")
    val score: Int,
    @SerializedName("winTimes")
    val winTimes: Int,
    @SerializedName("mvpTimes")
    val mvpTimes: Int,
    @SerializedName("dailyRank")
    val dailyRank: String?,
    @SerializedName("weeklyRank")
    val weeklyRank: String?,
    @SerializedName("uuid")
    val uuid: Long,
) : Parcelable {
    /**
     * Each read must match writeToParcel in type and position. pkUser is read with PkUser's class
     * loader so its own Parcelable can be rebuilt, and it may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readParcelable(PkUser::class.java.classLoader),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(pkId)
        parcel.writeInt(countdownSeconds)
        parcel.writeParcelable(pkUser, flags)
        parcel.writeInt(score)
        parcel.writeInt(winTimes)
        parcel.writeInt(mvpTimes)
        parcel.writeString(dailyRank)
        parcel.writeString(weeklyRank)
        parcel.writeLong(uuid)
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PkMvp> {
        override fun createFromParcel(parcel: Parcel): PkMvp {
            return PkMvp(parcel)
        }

        override fun newArray(size: Int): Array<PkMvp?> {
            return arrayOfNulls(size)
        }
    }
}
