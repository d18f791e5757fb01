/*
 * Describes one row of the weekly wish ranking, read from JSON by Gson.
 */
package com.lorbevia.mango.data.model

import com.google.gson.annotations.SerializedName

/**
 * Name and head are nullable and default to null, while the numbers default to zero.
 */
data class WishWeekRankItem(
    @SerializedName("uid")
    var uid: Long = 0L,

    @SerializedName("rank")
    var rank: Int = 0,

    @SerializedName("score")
    var score: Long = 0L,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("head")
    var head: String? = null,
)
