/*
 * Holds one week of the wish ranking: the ranked rows plus the user's own rank, score and
 * countdown.
 */
package com.lorbevia.mango.data.model

import com.google.gson.annotations.SerializedName

/**
 * Defaults give an empty list and zeroes when built without arguments.
 */
data class WishWeekRank(
    @SerializedName("list")
    var list: List<WishWeekRankItem> = emptyList(),

    @SerializedName("myRank")
    var myRank: Int = 0,

    @SerializedName("myScore")
    var myScore: Long = 0L,

    @SerializedName("weekCountdownSeconds")
    var weekCountdownSeconds: Long = 0L,
)
