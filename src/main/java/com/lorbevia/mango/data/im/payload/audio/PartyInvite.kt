/*
 * Gson-mapped invite holding one optional LiveUser, null when the key is absent.
 */
package com.lorbevia.mango.data.im.payload.audio

import com.google.gson.annotations.SerializedName
import com.lorbevia.mango.data.im.payload.live.LiveUser

class PartyInvite {

    @SerializedName("user")
    val user: LiveUser? = null

}
