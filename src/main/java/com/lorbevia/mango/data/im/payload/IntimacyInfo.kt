/*
 * Gson-mapped body linking uuid to toUuid with status text, score and needDiamond; the no-argument
 * constructor keeps the declared defaults for absent keys.
 */
package com.lorbevia.mango.data.im.payload

import com.google.gson.annotations.SerializedName

class IntimacyInfo {

    enum class IntimacyStatus {
        UPDATE,
        ENOUGH
    }

    @SerializedName("uuid")
    val uuid: Long = 0

    @SerializedName("toUuid")
    val toUuid: Long = 0

    @SerializedName("status")
    val status: String = ""

    @SerializedName("score")
    val score: Double = 0.0

    @SerializedName("needDiamond")
    val needDiamond: Long = 0
}
