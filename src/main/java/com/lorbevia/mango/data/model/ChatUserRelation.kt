/*
 * Holds the chat relation with another user as parsed by Gson, and can be written to and rebuilt
 * from an Android Parcel. The raw statusCode is kept as received. chatStatus derives the enum
 * again on each read, and ChatStatusEnum.localCodeFromRelation combines statusCode with isReport.
 */
package com.lorbevia.mango.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 查询用户间聊天关系
 */
data class ChatUserRelation(
    @SerializedName("tid")
    val tid: Long,
    @SerializedName("isFriend")
    val isFriend: Boolean,
    @SerializedName("statusCode")
    val statusCode: Int,
    @SerializedName("statusEnum")
    val statusEnum: String,
    @SerializedName("availableMessages")
    val availableMessages: Int,
    @SerializedName("isReport")
    val isReport: Boolean,
    @SerializedName("isBlack")
    val isBlack: Boolean,
) : Parcelable {
    val chatStatus: ChatStatusEnum
        get() = ChatStatusEnum.fromCode(statusCode)

    /**
     * Reads fields in exactly the order writeToParcel writes them. Booleans travel as one byte,
     * with nonzero meaning true, and a null statusEnum becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(tid)
        parcel.writeByte(if (isFriend) 1 else 0)
        parcel.writeInt(statusCode)
        parcel.writeString(statusEnum)
        parcel.writeInt(availableMessages)
        parcel.writeByte(if (isReport) 1 else 0)
        parcel.writeByte(if (isBlack) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ChatUserRelation> {
        override fun createFromParcel(parcel: Parcel): ChatUserRelation = ChatUserRelation(parcel)

        override fun newArray(size: Int): Array<ChatUserRelation?> = arrayOfNulls(size)
    }
}
