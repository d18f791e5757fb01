package com.lorbevia.mango.data.model

import com.google.gson.annotations.SerializedName

/** 嘉宾 call 收益汇总 */
data class GuestCallBase(
    @SerializedName("totalFreeCall")
    val totalFreeCall: Long,
    @SerializedName("totalPaidCall")
    val totalPaidCall: Long,
    @SerializedName("totalBean")
    val totalBean: Long,
    @SerializedName("familyName")
    val familyName: String,
    @SerializedName("liveTimeAndIncomeDetails")
    val liveTimeAndIncomeDetails: List<GuestCallDetail>
)
