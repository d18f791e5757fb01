/*
 * Gson-mapped response pairing a nullable gift list with endTime and nowTime Longs; a missing
 * giftList key leaves it null.
 */
package com.lorbevia.mango.data.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class GiftNameInfo(
    @SerializedName("endTime")
    val endTime: Long,
    @SerializedName("giftList")
    val giftList: ArrayList<GiftName>?,
    @SerializedName("lightingQuantity")
    val lightingQuantity: Int,
    @SerializedName("nowTime")
    val nowTime: Long
)
