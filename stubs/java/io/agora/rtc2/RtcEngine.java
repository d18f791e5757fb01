// Stand-in for the Agora RTC 4.x SDK (native, can't load on the JVM): creates the one engine, an RtcEngineImpl.
package io.agora.rtc2;

import io.agora.rtc2.internal.RtcEngineImpl;

public abstract class RtcEngine {
    private static RtcEngineImpl instance;

    public static synchronized RtcEngine create(RtcEngineConfig config) throws Exception {
        if (config == null || config.mEventHandler == null) {
            throw new IllegalArgumentException("config needs an event handler");
        }
        if (instance == null) {
            instance = new RtcEngineImpl(config);
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.release();
            instance = null;
        }
    }

    /**
     * A fixed string, where the SDK returns the version of the native library it has loaded.
     */
    public static String getSdkVersion() {
        return "4.2.6-standin";
    }

    public abstract int setChannelProfile(int profile);

    public abstract int setAudioProfile(int profile, int scenario);

    public abstract int setClientRole(int role, ClientRoleOptions options);

    public abstract int setCameraAutoFocusFaceModeEnabled(boolean enabled);

    public abstract int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker);
}
