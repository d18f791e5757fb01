// Stand-in for the Agora RTC 4.x SDK (native, can't load on the JVM): raw video frame callbacks.
package io.agora.rtc2.video;

import io.agora.base.VideoFrame;

public interface IVideoFrameObserver {
    int VIDEO_PIXEL_DEFAULT = 0;
    int PROCESS_MODE_READ_ONLY = 0;
    int PROCESS_MODE_READ_WRITE = 1;
    int POSITION_POST_CAPTURER = 1;

    boolean onCaptureVideoFrame(int sourceType, VideoFrame frame);

    boolean onPreEncodeVideoFrame(int sourceType, VideoFrame frame);

    boolean onMediaPlayerVideoFrame(VideoFrame frame, int mediaPlayerId);

    boolean onRenderVideoFrame(String channelId, int uid, VideoFrame frame);

    int getVideoFrameProcessMode();

    int getVideoFormatPreference();

    boolean getRotationApplied();

    boolean getMirrorApplied();

    int getObservedFramePosition();
}
