package com.lorbevia.mango.data.http.param

import com.google.gson.annotations.SerializedName

// 随机匹配
data class MultipleRandomInviteParam(
    @SerializedName("lid") val lid: Long,
    @SerializedName("tid") val tid: Int,
    @SerializedName("countdownSeconds") val pkTime: Long
)
