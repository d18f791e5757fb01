/*
 * Holds a Gson-parsed summary with time, income, timeUnit and familyName, plus IncomeAndTimeItem
 * entries read from the liveTimeAndIncomes key.
 */
package com.lorbevia.mango.data.model

import com.google.gson.annotations.SerializedName

data class LiveIncomeAndTime(
  @SerializedName("time")
  val time: Long,
  @SerializedName("income")
  val income: Long,
  @SerializedName("timeUnit")
  val timeUnit: String,
  @SerializedName("familyName")
  val familyName: String,
  @SerializedName("liveTimeAndIncomes")
  val liveTimeAndIncomes: List<IncomeAndTimeItem>
)
