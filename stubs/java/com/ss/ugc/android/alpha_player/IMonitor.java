// Stand-in for ByteDance AlphaPlayer (not served; plain): the result of each play.
package com.ss.ugc.android.alpha_player;

public interface IMonitor {
    void monitor(boolean result, String playType, int what, int extra, String errorInfo);
}
