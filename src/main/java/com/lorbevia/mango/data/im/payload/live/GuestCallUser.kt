package com.lorbevia.mango.data.im.payload.live

import com.google.gson.annotations.SerializedName

/**
 * 接受到IM消息报文
 */
data class GuestCallUser(
    //连麦用户信息
    @SerializedName("user")
    val user: LiveUser,
    //是否以使用优惠券
    @SerializedName("useCoupon")
    val useCoupon: Boolean,
    //是否是视频通话
    @SerializedName("video")
    val video: Boolean,
    @SerializedName("host")
    val host: Boolean,
    //是否超时
    @SerializedName("timeOut")
    val timeOut: Boolean,
    // 是否是新用户
    @SerializedName("newUser")
    val newUser: Boolean,
    //接受时长的价值
    @SerializedName("price")
    val price: Int,
    // 原价
    @SerializedName("oldPrice")
    val oldPrice: Int
)
