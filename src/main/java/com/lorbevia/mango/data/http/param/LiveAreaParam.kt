package com.lorbevia.mango.data.http.param

import com.google.gson.annotations.SerializedName

// 按地区获取直播间
data class LiveAreaParam(
    @SerializedName("type") val type: Int
)
