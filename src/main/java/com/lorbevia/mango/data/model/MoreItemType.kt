/*
 * Lists option kinds, from music, background, sound, refresh and share through beauty, effect,
 * flip, mirror, sticker, live center and supercar entry.
 */
package com.lorbevia.mango.data.model

enum class MoreItemType {
    MORE_MUSIC, MORE_BG, MORE_SOUND, MORE_REFRESH, MORE_SHARE, MORE_MUTE, MORE_SEAT_MODE,
    MORE_STORE, MORE_MSG, MORE_MINIMIZE,
    /**
     * 美颜
     */
    MORE_BEAUTY,

    /**
     * 效果
     */
    MORE_EFFECT,

    /**
     * 翻转
     */
    MORE_FLIP,

    /**
     * 镜像
     */
    MORE_MIRROR,

    /**
     * 贴纸
     */
    MORE_STICKER,

    /**
     * 直播中心
     */
    MORE_LIVE_CENTER,

    /**
     * 跑车入场
     */
    MORE_SUPERCAR_TOGGLE,
}
