/*
 * Holds one participant's profile and result in a PK record, parsed by Gson from JSON whose keys
 * come from each @SerializedName, so several property names differ from their wire keys, for
 * example head becomes avatar and giveup becomes isGiveup.
 */
package com.lorbevia.mango.data.model

import com.google.gson.annotations.SerializedName

/**
 * Being a data class, equals and hashCode compare every property, lists included, and each is a
 * var, so mutating one changes equality. Only pkStatus has a default: it applies when Kotlin code
 * calls this constructor, not when Gson builds the object, though an absent resultStatus still
 * reads as 0.
 */
data class PkRecordUser(
    @SerializedName("country")
    var country: String,
    @SerializedName("gender")
    var gender: String,
    @SerializedName("head")
    var avatar: String,
    @SerializedName("headbox")
    var headwear: String,
    @SerializedName("leftShoulderUrl")
    var leftShoulder: String,
    @SerializedName("rightShoulderUrl")
    var rightShoulder: String,
    @SerializedName("bubbleUrl")
    var bubble: String,
    @SerializedName("level")
    var level: Int,
    @SerializedName("levelIconUrl")
    var levelIcon: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("shortId")
    var shortId: Long,
    @SerializedName("uid")
    var uid: Long,
    @SerializedName("vipLevel")
    var vipLevel: String,
    @SerializedName("vipLevelIconUrl")
    var vipLevelIcon: String,
    @SerializedName("medals")
    var medals: List<String>,

    @SerializedName("rankTag")
    var rankTag: RankTag,
    @SerializedName("clanId")
    var clanId: Int,
    @SerializedName("fansGroup")
    var fansGroup: FansClub,
    @SerializedName("audienceBgUrl")
    var audienceBgUrl: String,
    @SerializedName("specialIdGroup")
    var specialId: SpecialId,
    @SerializedName("gradeUrl")
    var hostLevelUrl: String,
    @SerializedName("nameColor")
    var nameColor: List<String>,
    @SerializedName("cardBgUrl")
    var profileBgUrl: String,
    @SerializedName("cardFoot")
    var footerColor: String,
    @SerializedName("wealthGrade")
    var wealthGrade: Int,
    @SerializedName("wealthGradeIconUrl")
    var currentWealthGradeIconUrl: String,
    @SerializedName("wealthGradeNextIconUrl")
    var nextWealthGradeIconUrl: String,
    @SerializedName("video")
    var isVideo: Boolean,
    @SerializedName("position")
    var position: Int,
    @SerializedName("score")
    var score: Long,
    @SerializedName("giveup")
    var isGiveup: Boolean,
    @SerializedName("resultStatus")
    var pkStatus: Int = 0
)
