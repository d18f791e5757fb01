/*
 * Maps a nullable Vip.Level to drawables, colors and labels, and answers two VIP questions. In
 * most functions a null level looks the same as vip1. The exceptions are getVipRankRes, which has
 * its own no-rank icon, and getVipColorRes, which gives black for null and white for every level.
 * The when expressions without else cover null and every level, so a new level must get a branch
 * before they compile.
 */
@file:JvmName("VipHelper")

package com.lorbevia.mango.util

import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.ChatUser
import com.lorbevia.mango.data.model.Vip
import com.lorbevia.mango.data.repository.AppConfsRepo

/**
 * True only when the id, converted to Int, equals 9998. A null user or id gives null, which never
 * equals it.
 */
fun isSpecialUser(user: ChatUser?) = user?.id?.toInt() == 9998

fun getVipBadgeRes(level: Vip.Level?): Int {
    return when (level) {
        null,
        Vip.Level.vip1 -> R.drawable.svip_v1_badge
        Vip.Level.svip1 -> R.drawable.gr_mb_dj
        Vip.Level.svip2 -> R.drawable.gr_mb_tz
        Vip.Level.svip3 -> R.drawable.gr_mb_qs
        Vip.Level.svip4 -> R.drawable.gr_mb_jl
    }
}

/**
 * Unlike the other mappers, this groups vip1 with the svip levels: only null is black.
 */
fun getVipColorRes(level: Vip.Level?) =
    if (level == null) R.color.black else R.color.white

fun getVipBackgroundRes(level: Vip.Level?): Int {
    return when (level) {
        null,
        Vip.Level.vip1 -> R.drawable.bg_svip_v1
        Vip.Level.svip1 -> R.drawable.gr_sy_bj_v1
        Vip.Level.svip2 -> R.drawable.gr_sy_bj_v2
        Vip.Level.svip3 -> R.drawable.gr_sy_bj_v3
        Vip.Level.svip4 -> R.drawable.gr_sy_bj_v4
    }
}

fun getVipRankRes(level: Vip.Level?): Int {
    return when (level) {
        // Here null gets its own icon instead of the vip1 one.
        null -> R.drawable.icon_vip_no_rank
        Vip.Level.vip1 -> R.drawable.icon_vip_rank_v1
        Vip.Level.svip1 -> R.drawable.gr_dj_pm
        Vip.Level.svip2 -> R.drawable.gr_tz_pm
        Vip.Level.svip3 -> R.drawable.gr_qs_pm
        Vip.Level.svip4 -> R.drawable.gr_jl_pm
    }
}

fun getVipAvatarFrameRes(level: Vip.Level?): Int {
    return when (level) {
        null,
        Vip.Level.vip1 -> R.drawable.icon_vip_avatar_frame_v1
        Vip.Level.svip1 -> R.drawable.gr_dj_tx
        Vip.Level.svip2 -> R.drawable.gr_tz_tx
        Vip.Level.svip3 -> R.drawable.gr_qs_tx
        Vip.Level.svip4 -> R.drawable.gr_jl_tx
    }
}

/**
 * Gives user_border_vip for null and vip1 and user_border for every svip level.
 */
fun getVipNameColorRes(level: Vip.Level?) = if (level != null && level != Vip.Level.vip1)
    R.color.user_border else R.color.user_border_vip

fun getVipCardRes(level: Vip.Level?): Int {
    return when (level) {
        null -> R.drawable.icon_vip_card_v1
        Vip.Level.vip1 -> R.drawable.icon_vip_card_v1
        Vip.Level.svip1 -> R.drawable.gr_dj_sy
        Vip.Level.svip2 -> R.drawable.gr_tz_sy
        Vip.Level.svip3 -> R.drawable.gr_qs_sy
        Vip.Level.svip4 -> R.drawable.gr_jl_sy
    }
}

fun getVipIconRes(level: Vip.Level?): Int {
    return when (level) {
        null -> R.drawable.icon_vip_logo_v1
        Vip.Level.vip1 -> R.drawable.icon_vip_logo_v1
        Vip.Level.svip1 -> R.drawable.icon_svip_l1
        Vip.Level.svip2 -> R.drawable.icon_svip_l2
        Vip.Level.svip3 -> R.drawable.icon_svip_l3
        Vip.Level.svip4 -> R.drawable.icon_svip_l4
    }
}

fun getVipLabel(level: Vip.Level?) =
    if (level == null || level == Vip.Level.vip1) "VIP" else "SVIP"

/**
 * The else branch covers both null and vip1; for example, svip3 gives "SVIP3".
 */
fun getVipTitle(level: Vip.Level?) = when (level) {
    Vip.Level.svip1 -> "SVIP1"
    Vip.Level.svip2 -> "SVIP2"
    Vip.Level.svip3 -> "SVIP3"
    Vip.Level.svip4 -> "SVIP4"
    else -> "VIP"
}

val isSvipEnabled: Boolean
    get() {
        // Builds a new AppConfsRepo on every read. A missing config gives false.
        val conf = AppConfsRepo().getConfs()
        return conf != null && conf.isShowSvip
    }
