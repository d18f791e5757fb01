package com.lorbevia.mango.data.http.param

import com.google.gson.annotations.SerializedName

// 修改座位
data class MaxPositionParam(
    @SerializedName("lid") val lid : Long,
    @SerializedName("maxPosition") val maxPosition : Int,
    @SerializedName("partyRoomType") val partyRoomType: Int
)
