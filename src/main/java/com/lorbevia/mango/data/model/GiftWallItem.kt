package com.lorbevia.mango.data.model

import com.google.gson.annotations.SerializedName

// ── 礼物墙 ──────────────────────────────────────────────────────────────────

data class GiftWallItem(
    @SerializedName("gid")
    val gid: Int,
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
    val count: Int,
    @SerializedName("status")
    val status: Int,
    @SerializedName("countdown")
    val countdown: Long,
    @SerializedName("isLight")
    val isLight: Boolean
)
