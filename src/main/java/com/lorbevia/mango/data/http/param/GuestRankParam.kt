/*
 * Serializes a Long lid, an Int position and a Long tid into one JSON body through Gson.
 */
package com.lorbevia.mango.data.http.param

import com.google.gson.annotations.SerializedName

data class GuestRankParam(
    @SerializedName("lid")
    val lid: Long,
    @SerializedName("position")
    val position: Int,
    @SerializedName("tid")
    val tid: Long
)
