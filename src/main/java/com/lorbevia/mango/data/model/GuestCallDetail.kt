package com.lorbevia.mango.data.model

import com.google.gson.annotations.SerializedName

/** 嘉宾收益明细 */
data class GuestCallDetail(
    @SerializedName("uuid")
    val uuid: Long,
    @SerializedName("date")
    val date: String,
    @SerializedName("totalAmount")
    val totalAmount: Long,
    @SerializedName("freeAmount")
    val freeAmount: Long,
    @SerializedName("paidAmount")
    val paidAmount: Long,
    @SerializedName("freeTime")
    val freeTime: Int,
    @SerializedName("paidTime")
    val paidTime: Int,
    @SerializedName("freeCount")
    val freeCount: Int,
    @SerializedName("paidCount")
    val paidCount: Int
)
