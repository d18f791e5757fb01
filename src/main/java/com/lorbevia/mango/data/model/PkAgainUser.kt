/*
 * Pairs a user with a status under Gson keys, and bases identity on the user alone.
 */
package com.lorbevia.mango.data.model

import com.google.common.base.Objects
import com.google.gson.annotations.SerializedName

data class PkAgainUser(
        @SerializedName("status")
        var againStatus: Int,
        @SerializedName("user")
        val user: UserBase) {

    /**
     * Status is ignored, so two entries with the same uid and shortId are equal and a set keeps
     * only one of them.
     */
    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as PkAgainUser
        return !(user.uid != other.user.uid ||
                user.shortId != other.user.shortId)
    }

    /**
     * Hashes the same two fields that equals compares, so equal entries get equal hash codes.
     */
    override fun hashCode(): Int {
        return Objects.hashCode(user.uid, user.shortId)
    }
}
