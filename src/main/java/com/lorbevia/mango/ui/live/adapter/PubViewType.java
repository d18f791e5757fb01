/*
 * Declares six fixed constants, each with its own ordinal.
 */
package com.lorbevia.mango.ui.live.adapter;

public enum PubViewType {
    TEXT,
    GIFT,
    FOLLOW,
    SEND_GIFT_TIPS,
    SEND_TEXT_TIPS,
    LIVE_OPEN_VIP_TIPS
}
