/*
 * Carries a title and confId that Gson reads from JSON and that can cross Android components as a
 * Parcelable.
 */
package com.lorbevia.mango.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HostInteraction(
    @SerializedName("title")
    var title: String?,
    @SerializedName("confId")
    var confId: Long
) : Parcelable {
    /**
     * Reads title, then confId, the same order writeToParcel writes them; changing one order
     * without the other would shift the values.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readLong()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeLong(confId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework finds it when rebuilding instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<HostInteraction> {
        override fun createFromParcel(parcel: Parcel): HostInteraction {
            return HostInteraction(parcel)
        }

        override fun newArray(size: Int): Array<HostInteraction?> {
            return arrayOfNulls(size)
        }
    }
}
