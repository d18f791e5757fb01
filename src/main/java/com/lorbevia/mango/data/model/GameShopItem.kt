/*
 * Describes one shop item as Gson parses it from JSON, with nullable text, coupon and nested
 * fields. It works out the coupon kind from whether charge data came with the item.
 */
package com.lorbevia.mango.data.model

import com.google.gson.annotations.SerializedName

data class GameShopItem(
    @SerializedName("id") val id: Long,
    @SerializedName("itemType") val itemType: String?,
    @SerializedName("itemId") val itemId: String?,
    @SerializedName("itemCode") val itemCode: Int,
    @SerializedName("validDays") val validDays: Int,
    @SerializedName("scorePrice") val scorePrice: Int,
    @SerializedName("stock") val stock: Int,
    @SerializedName("region") val region: String?,
    @SerializedName("itemName") val itemName: String?,
    @SerializedName("icon") val icon: String?,
    @SerializedName("svgaUrl") val svgaUrl: String?,
    @SerializedName("quality") val quality: String?,
    @SerializedName("specialIdGroup") val specialIdGroup: SpecialId?,
    @SerializedName("couponType") val couponType: Int?,
    @SerializedName("couponDiscount") val couponDiscount: Int?,
    @SerializedName("discount") val discount: Int?,
    @SerializedName("remark") val remark: String?,
    @SerializedName("chargeData") val chargeData: DiamondBackCoupon?
) {
    /**
     * Computed on every read and has no backing field, so it is not stored: any non-null
     * chargeData gives COUPON_DIAMOND_BACK, and a null chargeData gives COUPON_NORMAL.
     */
    val couponItemType: Coupon.Type get() = if (chargeData == null) Coupon.Type.COUPON_NORMAL else Coupon.Type.COUPON_DIAMOND_BACK
}
