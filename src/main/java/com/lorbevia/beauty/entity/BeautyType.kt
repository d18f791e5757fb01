package com.lorbevia.beauty.entity

/**
 * BeautyPrefs2 picks its stored key by ordinal, so declaration order matters.
 */
enum class BeautyType {
    BEAUTY_SINGLE,   // 单项美容
    STYLE_MAKEUP,    // 风格美妆
    MAKEUP_SINGLE,   // 单项美妆
    EFFECT           // 效果
}
