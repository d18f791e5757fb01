package com.lorbevia.mango.ui.widget.rtc;

/**
 * What the media video layer shows: the host alone, a PK, or a guest-live.
 */
public enum VideoLayerMode {
    LIVE, PK, GUESTLIVE1
}
