package com.lorbevia.mango.data.im.payload.pk

import com.google.gson.annotations.SerializedName
import com.lorbevia.mango.data.model.UserBase

/**
 * Des：惩罚
 */
data class PkPunish(
    @SerializedName("pkId")
    val pkId: Long,
    @SerializedName("uuid")
    val uuid: Long,
    @SerializedName("punishMp4")
    val punishMp4: String,
    @SerializedName("user")
    val user: UserBase
)
