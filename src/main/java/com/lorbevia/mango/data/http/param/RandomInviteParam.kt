package com.lorbevia.mango.data.http.param

import com.google.gson.annotations.SerializedName

// 随机匹配
data class RandomInviteParam(
    @SerializedName("lid") val lid: Long,
    @SerializedName("countdownSeconds") val pkTime: Long
)
