/*
 * Gson maps each JSON key named in SerializedName onto one gift property.
 */
package com.lorbevia.mango.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only userHead and userName are declared nullable; every property is var and can change after
 * parsing.
 */
data class GiftName(
    @SerializedName("name")
    var name: String,
    @SerializedName("iconUrl")
    var iconUrl: String,
    @SerializedName("userHead")
    var userHead: String?,
    @SerializedName("userName")
    var userName: String?,
    @SerializedName("gid")
    var gid: Long,
    /**
     * 已赠送件
     */
    @SerializedName("count")
    var count: Long,
    /**
     * 当前轮总件数
     */
    @SerializedName("maxGiftNum")
    var maxGiftNum: Long,
    /**
     * 原价
     */
    @SerializedName("amount")
    var amount: Long
)
