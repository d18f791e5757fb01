/*
 * Sends the same string date range as AudioHallDetailAllParam, plus a Long hostId, as one Gson
 * body.
 */
package com.lorbevia.mango.data.http.param

import com.google.gson.annotations.SerializedName

data class AudioHallDetailParam(
    @SerializedName("startDate")
    val startDate: String,
    @SerializedName("endDate")
    val endDate: String,
    @SerializedName("hostId")
    val hostId: Long
)
