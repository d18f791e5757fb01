/*
 * Gson-mapped pair of nullable game URL and cover strings.
 */
package com.lorbevia.mango.data.im.payload.audio

import com.google.gson.annotations.SerializedName

data class RoomGamePayload(
    @SerializedName("gameUrl")
    val gameUrl: String?,
    @SerializedName("gameCover")
    val gameCover: String?
)
