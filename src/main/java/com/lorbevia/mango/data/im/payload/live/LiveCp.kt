/*
 * Gson-read payload for a live "CP" message, whose toNotification copies its icon, HTML, link and
 * both avatars onto a new LiveNotification tagged with action "CP".
 */
package com.lorbevia.mango.data.im.payload.live

import com.google.gson.annotations.SerializedName

data class LiveCp(
    @SerializedName("iconUrl") val iconUrl: String,
    @SerializedName("html") val html: String,
    @SerializedName("mangoUrl") val mangoUrl: String,
    @SerializedName("avatar") val avatar: String,
    @SerializedName("userName") val userName: String,
    @SerializedName("hostAvatar") val hostAvatar: String,
    @SerializedName("hostName") val hostName: String
) {
    /**
     * Each source value is qualified with this@LiveCp because inside apply the unqualified names
     * resolve to the notification's own properties.
     */
    fun toNotification() = LiveNotification().apply {
        action = "CP"
        avatar = this@LiveCp.avatar
        hostAvatar = this@LiveCp.hostAvatar
        mangoUrl = this@LiveCp.mangoUrl
        html = this@LiveCp.html
        iconUrl = this@LiveCp.iconUrl
    }
}
