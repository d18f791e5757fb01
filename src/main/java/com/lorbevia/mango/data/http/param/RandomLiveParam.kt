package com.lorbevia.mango.data.http.param

import com.google.gson.annotations.SerializedName

// 获取随机主播
data class RandomLiveParam(
    @SerializedName("limit") val limit: Int,
    @SerializedName("offset") val offset: Int
)
