// Stand-in for the Agora RTC 3.x SDK (native, can't load on the JVM): the engine's callbacks, all empty by default.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    /**
     * Only two fields are carried here. The SDK's RtcStats also holds traffic figures, such as
     * sent and received byte counts.
     */
    public static class RtcStats {
        public int totalDuration;
        public int users;
    }

    public static class LocalVideoStats {
        public int sentFrameRate;
    }

    public static class RemoteVideoStats {
        public int uid;
    }

    public static class RemoteAudioStats {
        public int uid;
    }

    public static class LastmileProbeResult {
    }

    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onStreamPublished(String url, int error) {
    }

    public void onStreamUnpublished(String url) {
    }

    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
    }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }

    public void onRtcStats(RtcStats stats) {
    }

    public void onLocalVideoStats(LocalVideoStats stats) {
    }

    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onRemoteVideoStats(RemoteVideoStats stats) {
    }

    public void onRemoteAudioStats(RemoteAudioStats stats) {
    }

    public void onLastmileQuality(int quality) {
    }

    public void onLastmileProbeResult(LastmileProbeResult result) {
    }

    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onConnectionLost() {
    }

    public void onError(int error) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }
}
