/*
 * Holds one entry with income, time fields and a hallId and hallName, read from JSON by Gson and
 * made Parcelable so it can be handed between Android components; LiveIncomeAndTime keeps a list
 * of these.
 */
package com.lorbevia.mango.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IncomeAndTimeItem(

    @SerializedName("date")
    val date: String?,
    @SerializedName("duration")
    val duration: Long,
    @SerializedName("timeUnit")
    val timeUnit: String?,
    @SerializedName("validDate")
    val validDate: Long,
    @SerializedName("validTime")
    val validTime: Long,
    @SerializedName("income")
    val income: Long,
    @SerializedName("hallId")
    val hallId: Long,
    @SerializedName("hallName")
    val hallName: String?
) : Parcelable {

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }


    /**
     * Writes all eight fields in declaration order; the Parcel constructor must read them back in
     * this exact order and type, or every later value lands in the wrong property.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(date)
        dest.writeLong(duration)
        dest.writeString(timeUnit)
        dest.writeLong(validDate)
        dest.writeLong(validTime)
        dest.writeLong(income)
        dest.writeLong(hallId)
        dest.writeString(hallName)
    }

    companion object CREATOR : Parcelable.Creator<IncomeAndTimeItem> {
        override fun createFromParcel(parcel: Parcel): IncomeAndTimeItem {
            return IncomeAndTimeItem(parcel)
        }

        override fun newArray(size: Int): Array<IncomeAndTimeItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Used by CREATOR; a null string written by writeString reads back as null, which the nullable
     * String properties accept.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()
    )

}
