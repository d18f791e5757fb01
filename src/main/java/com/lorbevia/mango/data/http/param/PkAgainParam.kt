package com.lorbevia.mango.data.http.param

import com.google.gson.annotations.SerializedName

// 再次邀请
data class PkAgainParam(
    @SerializedName("again") val again: Boolean
)
