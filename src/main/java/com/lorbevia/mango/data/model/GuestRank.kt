package com.lorbevia.mango.data.model

import com.google.gson.annotations.SerializedName

/** 嘉宾排行 */
data class GuestRank(
    @SerializedName("uuid")
    val uuid: Long,
    @SerializedName("head")
    val head: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    val value: Long,
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("medals")
    val medals: List<String>,
    @SerializedName("headbox")
    val headbox: String,
    @SerializedName("nameColor")
    val nameColor: List<String>,
    @SerializedName("leftShoulderUrl")
    val leftShoulderUrl: String,
    @SerializedName("rightShoulderUrl")
    val rightShoulderUrl: String
)
