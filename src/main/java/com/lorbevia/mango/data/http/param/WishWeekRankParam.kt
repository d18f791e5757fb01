/*
 * Gson request body that asks for one page of a week rank, chosen by type, pageNo and pageSize.
 */
package com.lorbevia.mango.data.http.param

import com.google.gson.annotations.SerializedName

data class WishWeekRankParam(
        @SerializedName("type")
        val type: String,
        @SerializedName("pageNo")
        val pageNo: Int,
        @SerializedName("pageSize")
        val pageSize: Int
)
