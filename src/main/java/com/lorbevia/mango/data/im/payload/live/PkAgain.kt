/*
 * Gson-read PK-again payload with a pkId, a user uuid, the again flag and a head string.
 */
package com.lorbevia.mango.data.im.payload.live

import com.google.gson.annotations.SerializedName

data class PkAgain(
    @SerializedName("pkId") val pkId: Long,
    @SerializedName("uuid") val uuid: Long,
    @SerializedName("again") val again: Boolean,
    @SerializedName("head") val head: String
)
