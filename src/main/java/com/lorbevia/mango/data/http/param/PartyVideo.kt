/*
 * Gson request body that pairs a lid with a boolean video flag.
 */
package com.lorbevia.mango.data.http.param

import com.google.gson.annotations.SerializedName

data class PartyVideo (
    @SerializedName("lid") val lid: Long,
    @SerializedName("video") val video: Boolean
)
