/*
 * Combines an Int categoryId and a Long tid with limit and offset integers, and Gson writes all
 * four as JSON numbers.
 */
package com.lorbevia.mango.data.http.param

import com.google.gson.annotations.SerializedName

data class GiftReceivedParam2(
    @SerializedName("categoryId")
    val categoryId: Int,
    @SerializedName("tid")
    val tid: Long,
    @SerializedName("limit")
    val limit: Int,
    @SerializedName("offset")
    val offset: Int
)
