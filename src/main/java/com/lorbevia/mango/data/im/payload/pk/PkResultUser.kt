/*
 * Carries a per-user PK result message that Gson maps from the pkId, countdownSeconds, result and
 * uuid JSON keys.
 */
package com.lorbevia.mango.data.im.payload.pk

import com.google.gson.annotations.SerializedName

data class PkResultUser(
    @SerializedName("pkId")
    val pkId: Long,
    @SerializedName("countdownSeconds")
    val countdownSeconds: Long,
    @SerializedName("result")
    val result: PkResult.Result,
    @SerializedName("uuid")
    val uuid: Long
)
