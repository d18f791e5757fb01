/*
 * Gson-read payload for a PK give-up message that carries one user's profile: uid and shortId,
 * name and images, VIP level, clan, tag and label lists, plus status and position ints.
 */
package com.lorbevia.mango.data.im.payload.live

import com.google.gson.annotations.SerializedName
import com.lorbevia.mango.data.model.Vip

/**
 * Gson builds this class without calling its constructor, so a key missing from the JSON leaves
 * these non-null fields null or zero.
 */
data class PkGiveUp(
    @SerializedName("uid") val uid: Long,
    @SerializedName("shortId") val shortId: Long,
    @SerializedName("name") val name: String,
    @SerializedName("head") val head: String,
    @SerializedName("vipLevel") val vipLevel: Vip.Level,
    @SerializedName("wealthGradeIconUrl") val wealthGradeIconUrl: String,
    @SerializedName("headbox") val headbox: String,
    @SerializedName("clanId") val clanId: Int,
    @SerializedName("tag") val tag: List<String>,
    @SerializedName("labelUrlList") val labelUrlList: List<String>,
    @SerializedName("coverUrl") val coverUrl: String,
    @SerializedName("status") val status: Int,
    @SerializedName("position") val position: Int
)
