package com.lorbevia.mango.ui.widget.rtc;

/**
 * How a live room's video is laid out: the host alone, a PK (two or more hosts), a guest-live
 * with one or two rows of guests, or a call.
 */
public enum LiveLayoutType {
    LIVE, PK, PK1, PK2, GUESTLIVE1, GUESTLIVE2, CALL
}
