/*
 * A Gson-mapped special id record that can also travel in a Parcel. writeToParcel writes the six
 * strings in constructor order, the Parcel constructor reads them back in that same order, and
 * CREATOR rebuilds instances through that constructor.
 */
package com.lorbevia.mango.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A special (pretty) id: its code and how it shows (colour, background, animation).
 */
data class SpecialId(
    @SerializedName("bgUrl") val bgUrl: String?,
    @SerializedName("code") val code: String?,
    @SerializedName("quality") val quality: String?,
    @SerializedName("color") val color: String?,
    @SerializedName("webpUrl") val webpUrl: String?,
    @SerializedName("svgaUrl") val svgaUrl: String?
) : Parcelable {
    /**
     * Computed on each read, so it follows code; e.g. code "8888" gives "ID:8888", and a null code
     * gives just "ID:".
     */
    val displayCode: String get() = formatDisplayCode(code)

    /**
     * Fields are read by position only, so this order must match writeToParcel exactly or values
     * land in the wrong fields.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readString(), parcel.readString(), parcel.readString())

    /**
     * Null strings are written as null and come back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bgUrl)
        dest.writeString(code)
        dest.writeString(quality)
        dest.writeString(color)
        dest.writeString(webpUrl)
        dest.writeString(svgaUrl)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmStatic
        fun formatDisplayCode(value: String?): String = "ID:${value ?: ""}"

        @JvmField
        val CREATOR: Parcelable.Creator<SpecialId> = object : Parcelable.Creator<SpecialId> {
            override fun createFromParcel(parcel: Parcel): SpecialId = SpecialId(parcel)
            override fun newArray(size: Int): Array<SpecialId?> = arrayOfNulls(size)
        }
    }
}
