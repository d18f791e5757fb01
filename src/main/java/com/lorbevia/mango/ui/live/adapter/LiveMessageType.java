/*
 * Defines a fixed set of message kinds as plain constants, with no fields or behaviour beyond the
 * values themselves.
 */
package com.lorbevia.mango.ui.live.adapter;

public enum  LiveMessageType {
    TEXT,
    TEXT_JUMP,
    GIFT,
    GIFT_MULTI,
    FOLLOW,
    SEND_GIFT_TIPS,
    SEND_TEXT_TIPS,

    LIVE_OPEN_VIP_TIPS,
    LIVE_SUPER_MANGO_TIPS,
    WISH_NOT_SET_TIPS,

    LIVE_EMOJI,
    LIVE_NOTIFY_TIPS,

    LIVE_GUARD_HOST
}
