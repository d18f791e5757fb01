package com.lorbevia.mango.data.http.param

import com.google.gson.annotations.SerializedName

// token 获取参数
data class UniversalTokenParam(
    @SerializedName("channel") val channel: String
)
