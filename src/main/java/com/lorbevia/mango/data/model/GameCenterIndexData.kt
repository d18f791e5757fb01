/*
 * Game center summary from JSON: score balance, soon-expiring score, flags from the showShop and
 * showRank keys, and an optional scoreRule string.
 */
package com.lorbevia.mango.data.model

import com.google.gson.annotations.SerializedName

data class GameCenterIndexData(
    @SerializedName("scoreBalance")
    val scoreBalance: Int,
    @SerializedName("expiringScore")
    val expiringScore: Int,
    @SerializedName("showShop")
    val isShowShop: Boolean,
    @SerializedName("showRank")
    val isShowRank: Boolean,
    @SerializedName("scoreRule")
    val scoreRule: String?,
)
