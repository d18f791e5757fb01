/*
 * Holds one record read from JSON by Gson, each key bound to its same-named property; it has the
 * same fields as IncomeAndTimeItem but carries hostId and hostName instead of hallId and hallName.
 */
package com.lorbevia.mango.data.model

import com.google.gson.annotations.SerializedName

data class HallData(

        @SerializedName("date")
        val date: String,

        @SerializedName("duration")
        val duration: Long,

        @SerializedName("timeUnit")
        val timeUnit: String,

        @SerializedName("validDate")
        val validDate: Long,

        @SerializedName("validTime")
        val validTime: Long,

        @SerializedName("income")
        val income: Long,

        @SerializedName("hostId")
        val hostId: Long,

        @SerializedName("hostName")
        val hostName: String)
