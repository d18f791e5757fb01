// Stand-in for the Agora RTC 4.x SDK (native, can't load on the JVM): the engine's creation settings.
package io.agora.rtc2;

import android.content.Context;

public class RtcEngineConfig {
    public Context mContext;
    public String mAppId;
    public IRtcEngineEventHandler mEventHandler;
}
