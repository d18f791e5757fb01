/*
 * Gson-mapped random gift entry, with the price unit held as a string apart from the numeric
 * price.
 */
package com.lorbevia.mango.data.model

import com.google.gson.annotations.SerializedName

/**
 * All properties are val, so an item cannot be changed after parsing.
 */
data class GiftRandomItem(
    @SerializedName("gid")
    val gid: Long,
    @SerializedName("iconUrl")
    val iconUrl: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("priceUnit")
    val priceUnit: String,
    @SerializedName("price")
    val price: Long,
    @SerializedName("multiple")
    val multiple: Boolean,
    @SerializedName("count")
    val count: Long,
    @SerializedName("status")
    val status: Int,
    @SerializedName("countdown")
    val countdown: Long,
    @SerializedName("isLight")
    val isLight: Boolean
)
