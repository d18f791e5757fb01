package com.lorbevia.mango.data.model

import com.google.gson.annotations.SerializedName

/** 嘉宾 call 优惠券查询。coupon: true=有优惠券，false=无 */
data class GuestCallCouponCheck(
    @SerializedName("coupon")
    val coupon: Boolean
)
