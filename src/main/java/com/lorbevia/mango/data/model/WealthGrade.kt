/*
 * Holds one user's wealth grade as Gson reads it from JSON, with each property bound to the key in
 * its SerializedName annotation.
 */
package com.lorbevia.mango.data.model

import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so code that builds one must pass every field.
 */
data class WealthGrade(
    @SerializedName("nowGrade")
    var nowGrade: Int,
    @SerializedName("nextGrade")
    var nextGrade: Int,
    @SerializedName("nowWcoin")
    var nowWcoin: Int,
    @SerializedName("nowGradeWcoin")
    var nowGradeWcoin: Int,
    @SerializedName("nextWcoin")
    var nextWcoin: Int,
    @SerializedName("wealthGradeIconUrl")
    var wealthGradeIconUrl: String,
    @SerializedName("wealthGradeNextIconUrl")
    var wealthGradeNextIconUrl: String,
)
