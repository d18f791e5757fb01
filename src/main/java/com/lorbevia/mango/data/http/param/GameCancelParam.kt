/*
 * Single-field body whose Kotlin property liveId is serialized under the JSON key lid.
 */
package com.lorbevia.mango.data.http.param

import com.google.gson.annotations.SerializedName

data class GameCancelParam(
    @SerializedName("lid")
    val liveId: Long
)
