// Stand-in for the Agora RTC 3.x SDK (native, can't load on the JVM): no media flows, but joining, leaving and publishing to a stream URL report back through the handler
// on the main thread, as the SDK does.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.mediaio.IVideoSink;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.LinkedHashSet;
import java.util.Random;
import java.util.Set;

public class RtcEngine {
    private static RtcEngine instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<IRtcEngineEventHandler> handlers = new LinkedHashSet<>();
    private final Set<String> publishedUrls = new LinkedHashSet<>();
    private String channel;
    private long joinedAt;
    private int role = Constants.CLIENT_ROLE_AUDIENCE;
    private boolean videoEnabled;
    private String logFile;
    private LiveTranscoding transcoding;
    private IVideoSource videoSource;
    private IVideoSink localRenderer;
    private VideoCanvas localCanvas;

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (instance == null) {
            instance = new RtcEngine();
        }
        instance.handlers.add(handler);
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.main.removeCallbacksAndMessages(null);
            instance = null;
        }
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    /**
     * Each callback is posted to the main looper, so handlers run on the UI thread. The Android
     * SDK calls them on its own thread, so handler code written for it has to move UI work to the
     * main thread itself.
     */
    private void each(java.util.function.Consumer<IRtcEngineEventHandler> event) {
        for (IRtcEngineEventHandler handler : handlers) {
            main.post(() -> event.accept(handler));
        }
    }

    public int setLogFile(String path) {
        logFile = path;
        return 0;
    }

    public void removeHandler(IRtcEngineEventHandler handler) {
        handlers.remove(handler);
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setClientRole(int role) {
        this.role = role;
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration configuration) {
        return 0;
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int disableVideo() {
        videoEnabled = false;
        return 0;
    }

    public int enableAudio() {
        return 0;
    }

    public int disableAudio() {
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        return 0;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        if (channel != null) {
            return -17;
        }
        channel = channelName;
        joinedAt = SystemClock.elapsedRealtime();
        int localUid = uid != 0 ? uid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
        each(h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTING, 0));
        each(h -> {
            h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED, 1);
            h.onJoinChannelSuccess(channelName, localUid, (int) (SystemClock.elapsedRealtime() - joinedAt));
        });
        if (role == Constants.CLIENT_ROLE_BROADCASTER && videoEnabled) {
            // The size is fixed at 640 by 360 whatever the encoder configuration, and the frame is
            // reported only if the role was broadcaster and video was enabled before joining. The
            // SDK reports the size of the first frame it actually captured.
            each(h -> h.onFirstLocalVideoFrame(640, 360, (int) (SystemClock.elapsedRealtime() - joinedAt)));
        }
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        channel = null;
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinedAt) / 1000);
        each(h -> {
            h.onLeaveChannel(stats);
            h.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED, 5);
        });
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    public int startPreview() {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    public int addPublishStreamUrl(String url, boolean transcodingEnabled) {
        if (channel == null) {
            return -3;
        }
        // Publishing succeeds at once with error 0 for any URL. The SDK reports the result only
        // after it has tried to push to the URL, and that can fail.
        publishedUrls.add(url);
        each(h -> h.onStreamPublished(url, 0));
        return 0;
    }

    public int removePublishStreamUrl(String url) {
        if (url == null || !publishedUrls.remove(url)) {
            return -2;
        }
        each(h -> h.onStreamUnpublished(url));
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    public int setVideoSource(IVideoSource source) {
        videoSource = source;
        return 0;
    }

    public int setLocalVideoRenderer(IVideoSink sink) {
        localRenderer = sink;
        return 0;
    }

    public int setLiveTranscoding(LiveTranscoding transcoding) {
        this.transcoding = transcoding;
        return 0;
    }
}
