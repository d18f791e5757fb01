/*
 * Events that RtcEventHandler relays; only onSelfVideoRendered has a default empty body, so
 * implementers may skip it.
 */
package com.lorbevia.mango.rtc;

public interface OnRtcListener {
    void onSelfJoined(String channel, int uid);
    void onOpponentJoined(int uid);
    void onOpponentOffline();
    default void onSelfVideoRendered(){}
    void onOpponentVideoRendered();
}
