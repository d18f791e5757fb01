/*
 * Gson request body that pairs a period string with an integer type.
 */
package com.lorbevia.mango.data.http.param

import com.google.gson.annotations.SerializedName

data class LiveDataAllParam (
    @SerializedName("period") val period: String,
    @SerializedName("type") val type: Int
)
