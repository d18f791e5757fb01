/*
 * Lists the VIP privileges, each tied to the mipmap icon id in resId. Every constant is declared
 * through the one-argument constructor, so disable is false for all of them.
 */
package com.lorbevia.mango.ui.me.vip

import com.lorbevia.mango.R

enum class VipPrivilege(private val disable: Boolean, val resId: Int) {
    DIAMOND(R.mipmap.vip_diamond),
    MEDAL(R.mipmap.vip_medal),
    GIFT_EFFECT(R.mipmap.vip_send_gift_effect),
    ENTRY_EFFECT(R.mipmap.vip_join_entry_effect),
    CAR(R.mipmap.vip_car),
    FRAME(R.mipmap.vip_avatar_frame),
    BUBBLES(R.mipmap.vip_message_Bubbles),
    EXCLUSIVE_GIFT(R.mipmap.vip_exclusive_gift),
    SEAT_SORT(R.mipmap.vip_seat_sort),
    CHAT(R.mipmap.vip_chat),
    VOICE_VOLUME(R.mipmap.vip_ringtone_volume),
    PROFILE(R.mipmap.vip_page_customization),
    NAME_COLOR(R.mipmap.vip_name_color),
    CUSTOM_SERVICE(R.mipmap.vip_live_room_setting),
    KICK(R.mipmap.vip_seat_kick),
    CHAT_BAN_DEFENCE(R.mipmap.vip_chat_ban_protection),
    KICK_DEFENCE(R.mipmap.vip_seat_kick_protection),
    ONLINE_NOTIFY(R.mipmap.vip_online_effect),
    UPGRADE(R.mipmap.vip_upgrade);

    /**
     * Sets disable to false and keeps only the icon id; every constant above uses this
     * constructor.
     */
    private constructor(resId: Int):this(false,resId)

}
