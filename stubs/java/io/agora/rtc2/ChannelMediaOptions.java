// Stand-in for the Agora RTC 4.x SDK (native, can't load on the JVM): per-channel media options (unset fields are null).
package io.agora.rtc2;

public class ChannelMediaOptions {
    public String token;
    public Integer clientRoleType;
    public Boolean publishMicrophoneTrack;
    public Boolean publishCameraTrack;
    public Boolean autoSubscribeAudio;
    public Boolean autoSubscribeVideo;
    public Integer audienceLatencyLevel;

    @Override
    public String toString() {
        return "ChannelMediaOptions{role=" + clientRoleType + ", mic=" + publishMicrophoneTrack + ", camera="
                + publishCameraTrack + ", subAudio=" + autoSubscribeAudio + ", subVideo=" + autoSubscribeVideo + "}";
    }
}
