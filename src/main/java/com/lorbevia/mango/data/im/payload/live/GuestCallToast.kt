/*
 * Gson-mapped toast body: a LiveUser with content text and an i18 string.
 */
package com.lorbevia.mango.data.im.payload.live

import com.google.gson.annotations.SerializedName

data class GuestCallToast(
    @SerializedName("user")
    val user: LiveUser,
    @SerializedName("content")
    val content: String,
    @SerializedName("i18")
    val i18: String
)
