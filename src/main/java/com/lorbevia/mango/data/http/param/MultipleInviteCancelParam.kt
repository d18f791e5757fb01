package com.lorbevia.mango.data.http.param

import com.google.gson.annotations.SerializedName

// 取消邀请
data class MultipleInviteCancelParam(
    @SerializedName("lid") val liveId: Long,
    @SerializedName("tid") val tid: Long
)
