/*
 * Pairs a start date and an end date as plain strings, so Gson sends them unchecked.
 */
package com.lorbevia.mango.data.http.param

import com.google.gson.annotations.SerializedName

data class AudioHallDetailAllParam(
    @SerializedName("startDate")
    val startDate: String,
    @SerializedName("endDate")
    val endDate: String
)
