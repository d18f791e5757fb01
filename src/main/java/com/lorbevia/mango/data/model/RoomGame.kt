/*
 * Describes one game entry read from JSON by Gson, with each property taken from the key in its
 * annotation.
 */
package com.lorbevia.mango.data.model

import com.google.gson.annotations.SerializedName

data class RoomGame(
    @SerializedName("name")
    val name: String,
    @SerializedName("gameId")
    val gameId: Long,
    @SerializedName("gameUrl")
    val gameUrl: String,
    @SerializedName("imgUrl")
    val imgUrl: String,
    @SerializedName("isUse")
    val isUse: Boolean
)
