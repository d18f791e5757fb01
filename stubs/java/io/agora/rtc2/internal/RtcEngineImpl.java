// Stand-in for the Agora RTC 4.x SDK (native, can't load on the JVM): no media flows, but joining, leaving, roles, publishing,
// relays and audio mixing keep their state and report back through IRtcEngineEventHandler on the main thread, as the SDK does.
package io.agora.rtc2.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import io.agora.mediaplayer.IMediaPlayer;
import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.ClientRoleOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcConnection;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineConfig;
import io.agora.rtc2.video.ChannelMediaRelayConfiguration;
import io.agora.rtc2.video.ContentInspectConfig;
import io.agora.rtc2.video.IVideoFrameObserver;
import io.agora.rtc2.video.ImageTrackOptions;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class RtcEngineImpl extends RtcEngine {
    public static final int ERR_INVALID_ARGUMENT = -2;
    public static final int ERR_NOT_READY = -3;
    public static final int ERR_REFUSED = -5;
    public static final int ERR_JOIN_CHANNEL_REJECTED = -17;
    // connection states and audio mixing states/reasons as the SDK reports them
    static final int CONNECTION_DISCONNECTED = 1, CONNECTION_CONNECTING = 2, CONNECTION_CONNECTED = 3;
    static final int REASON_JOIN_SUCCESS = 1, REASON_LEAVE_CHANNEL = 5;
    static final int MIXING_PLAYING = 710, MIXING_PAUSED = 711, MIXING_STOPPED = 713, MIXING_FAILED = 714;
    static final int MIXING_REASON_CAN_NOT_OPEN = 701, MIXING_REASON_OK = 0;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final IRtcEngineEventHandler handler;
    private final Map<String, Channel> channels = new HashMap<>();
    private final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
    private final Random random = new Random();
    private Channel mainChannel;
    private int channelProfile;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private boolean videoEnabled;
    private boolean localVideoEnabled = true;
    private boolean localVideoMuted;
    private boolean previewing;
    private boolean frontCamera = true;
    private VideoCanvas localCanvas;
    private IVideoFrameObserver videoFrameObserver;
    private VideoEncoderConfiguration encoderConfiguration;
    private String mixingFile;
    private int mixingState = MIXING_STOPPED;
    private int mixingPosition;
    private int recordingVolume = 100, playbackVolume = 100, mixingPlayoutVolume = 100, mixingPublishVolume = 100;
    private boolean relaying;

    private static final class Channel {
        final String name;
        final int uid;
        final IRtcEngineEventHandler handler;
        final long joinedAt = SystemClock.elapsedRealtime();
        int role;
        String token;

        Channel(String name, int uid, IRtcEngineEventHandler handler, int role, String token) {
            this.name = name;
            this.uid = uid;
            this.handler = handler;
            this.role = role;
            this.token = token;
        }
    }

    /**
     * Only the event handler is kept from the config, while the SDK also uses the context and the
     * app id when it initialises.
     */
    public RtcEngineImpl(RtcEngineConfig config) {
        this.handler = config.mEventHandler;
    }

    public void release() {
        channels.clear();
        mainChannel = null;
        main.removeCallbacksAndMessages(null);
    }

    private void post(IRtcEngineEventHandler target, Runnable event) {
        if (target != null) {
            main.post(event);
        }
    }

    private int elapsed(Channel channel) {
        return (int) (SystemClock.elapsedRealtime() - channel.joinedAt);
    }

    private int join(String token, String channelName, int uid, IRtcEngineEventHandler target, int role) {
        if (channelName == null || channelName.isEmpty()) {
            return ERR_INVALID_ARGUMENT;
        }
        String key = channelName + ":" + uid;
        if (channels.containsKey(key)) {
            return ERR_JOIN_CHANNEL_REJECTED;
        }
        int localUid = uid != 0 ? uid : 1 + random.nextInt(Integer.MAX_VALUE - 1);
        Channel channel = new Channel(channelName, localUid, target, role, token);
        channels.put(key, channel);
        // Every join succeeds with these two posted events, with no network and no token check,
        // whereas the SDK can report a failed connection, for example for an invalid token.
        post(target, () -> target.onConnectionStateChanged(CONNECTION_CONNECTING, 0));
        post(target, () -> {
            target.onConnectionStateChanged(CONNECTION_CONNECTED, REASON_JOIN_SUCCESS);
            target.onJoinChannelSuccess(channelName, localUid, elapsed(channel));
        });
        publishLocalVideo(channel);
        return 0;
    }

    /** A broadcaster with its camera on publishes its first local frame once it is in the channel. */
    private void publishLocalVideo(Channel channel) {
        if (channel.role != Constants.CLIENT_ROLE_BROADCASTER || !videoEnabled || !localVideoEnabled || localVideoMuted) {
            return;
        }
        VideoEncoderConfiguration.VideoDimensions size = encoderConfiguration != null && encoderConfiguration.dimensions != null
                ? encoderConfiguration.dimensions : new VideoEncoderConfiguration.VideoDimensions(640, 360);
        IRtcEngineEventHandler target = channel.handler;
        post(target, () -> {
            target.onFirstLocalVideoFrame(Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_PRIMARY, size.width, size.height, elapsed(channel));
            target.onFirstLocalVideoFramePublished(Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_PRIMARY, elapsed(channel));
        });
    }

    private int leave(Channel channel) {
        channels.remove(channel.name + ":" + channel.uid);
        IRtcEngineEventHandler target = channel.handler;
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        // Only the duration and a user count of one are filled in, where the SDK also reports
        // traffic and quality figures in these stats.
        stats.totalDuration = elapsed(channel) / 1000;
        stats.users = 1;
        post(target, () -> {
            target.onLeaveChannel(stats);
            target.onConnectionStateChanged(CONNECTION_DISCONNECTED, REASON_LEAVE_CHANNEL);
        });
        return 0;
    }

    private Channel find(RtcConnection connection) {
        return connection == null ? null : channels.get(connection.channelId + ":" + connection.localUid);
    }

    @Override
    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    @Override
    public int setAudioProfile(int profile, int scenario) {
        // Profile and scenario are ignored, while the SDK applies them to its audio processing.
        return 0;
    }

    @Override
    public int setClientRole(int role, ClientRoleOptions options) {
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) {
            return ERR_INVALID_ARGUMENT;
        }
        int old = clientRole;
        clientRole = role;
        Channel channel = mainChannel;
        if (channel != null && old != role) {
            channel.role = role;
            post(channel.handler, () -> channel.handler.onClientRoleChanged(old, role, options));
            publishLocalVideo(channel);
        }
        return 0;
    }

    public int setClientRole(int role) {
        return setClientRole(role, new ClientRoleOptions());
    }

    @Override
    public int setCameraAutoFocusFaceModeEnabled(boolean enabled) {
        // Ignored here, where the SDK turns face-based autofocus of the camera on or off.
        return 0;
    }

    @Override
    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        // Ignored here, where the SDK sets whether audio goes to the speakerphone or the earpiece
        // by default.
        return 0;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        if (mainChannel != null) {
            return ERR_JOIN_CHANNEL_REJECTED;
        }
        int ret = join(token, channelName, uid, handler, clientRole);
        if (ret == 0) {
            for (Channel channel : channels.values()) {
                if (channel.name.equals(channelName) && channel.handler == handler) {
                    mainChannel = channel;
                }
            }
        }
        return ret;
    }

    public int joinChannelEx(String token, RtcConnection connection, ChannelMediaOptions options, IRtcEngineEventHandler eventHandler) {
        if (connection == null || options == null) {
            return ERR_INVALID_ARGUMENT;
        }
        int role = options.clientRoleType != null ? options.clientRoleType : Constants.CLIENT_ROLE_AUDIENCE;
        return join(token, connection.channelId, connection.localUid, eventHandler, role);
    }

    public int leaveChannel() {
        Channel channel = mainChannel;
        mainChannel = null;
        return channel == null ? 0 : leave(channel);
    }

    public int leaveChannelEx(RtcConnection connection) {
        Channel channel = find(connection);
        if (channel == null) {
            return 0;
        }
        if (channel == mainChannel) {
            mainChannel = null;
        }
        return leave(channel);
    }

    public int updateChannelMediaOptionsEx(ChannelMediaOptions options, RtcConnection connection) {
        Channel channel = find(connection);
        if (channel == null || options == null) {
            return ERR_NOT_READY;
        }
        if (options.token != null) {
            channel.token = options.token;
        }
        if (options.clientRoleType != null && options.clientRoleType != channel.role) {
            int old = channel.role;
            int role = options.clientRoleType;
            channel.role = role;
            post(channel.handler, () -> channel.handler.onClientRoleChanged(old, role, new ClientRoleOptions()));
            publishLocalVideo(channel);
        }
        return 0;
    }

    public int preloadChannel(String token, String channelName, int uid) {
        return token == null || channelName == null ? ERR_INVALID_ARGUMENT : 0;
    }

    public int renewToken(String token) {
        if (token == null || token.isEmpty()) {
            return ERR_INVALID_ARGUMENT;
        }
        if (mainChannel == null) {
            return ERR_REFUSED;
        }
        mainChannel.token = token;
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

    public int enableLocalVideo(boolean enabled) {
        localVideoEnabled = enabled;
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
        return 0;
    }

    public int startPreview() {
        // Only a flag changes: no camera is captured, and no canvas given to setupLocalVideo or
        // setupRemoteVideo is ever drawn into, unlike the SDK.
        previewing = true;
        return 0;
    }

    public int stopPreview() {
        previewing = false;
        return 0;
    }

    public int switchCamera() {
        frontCamera = !frontCamera;
        return 0;
    }

    public int switchCamera(String cameraId) {
        frontCamera = "1".equals(cameraId);
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        if (canvas == null) {
            return ERR_INVALID_ARGUMENT;
        }
        if (canvas.view == null) {
            remoteCanvases.remove(canvas.uid);
        } else {
            remoteCanvases.put(canvas.uid, canvas);
        }
        return 0;
    }

    public int setupRemoteVideoEx(VideoCanvas canvas, RtcConnection connection) {
        return find(connection) == null ? ERR_NOT_READY : setupRemoteVideo(canvas);
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration configuration) {
        encoderConfiguration = configuration;
        return 0;
    }

    public int setVideoEncoderConfigurationEx(VideoEncoderConfiguration configuration, RtcConnection connection) {
        if (find(connection) == null) {
            return ERR_NOT_READY;
        }
        encoderConfiguration = configuration;
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        // Returns success, but no volume callbacks ever follow, whereas the SDK reports volumes at
        // the given interval.
        return 0;
    }

    public int enableAudioVolumeIndicationEx(int interval, int smooth, boolean reportVad, RtcConnection connection) {
        return find(connection) == null ? ERR_NOT_READY : 0;
    }

    public int enableContentInspect(boolean enabled, ContentInspectConfig config) {
        return enabled && config == null ? ERR_INVALID_ARGUMENT : 0;
    }

    public int enableVideoImageSource(boolean enabled, ImageTrackOptions options) {
        return enabled && options == null ? ERR_INVALID_ARGUMENT : 0;
    }

    public int registerVideoFrameObserver(IVideoFrameObserver observer) {
        // The observer is stored but never called, because no frames exist, while the SDK calls it
        // for captured and rendered frames.
        videoFrameObserver = observer;
        return 0;
    }

    public int queryDeviceScore() {
        // a device stand-in: a mid-range score
        return 60;
    }

    public int stopRtmpStream(String url) {
        return url == null ? ERR_INVALID_ARGUMENT : 0;
    }

    public int startOrUpdateChannelMediaRelay(ChannelMediaRelayConfiguration configuration) {
        Channel channel = mainChannel != null ? mainChannel : channels.values().stream().findFirst().orElse(null);
        if (configuration == null || channel == null) {
            return ERR_NOT_READY;
        }
        relaying = true;
        post(channel.handler, () -> {
            // Two state changes are reported and the relaying flag is set, but no media is
            // forwarded to the destination channels.
            channel.handler.onChannelMediaRelayStateChanged(1, 0);
            channel.handler.onChannelMediaRelayStateChanged(2, 0);
        });
        return 0;
    }

    public int stopChannelMediaRelay() {
        if (!relaying) {
            return ERR_REFUSED;
        }
        relaying = false;
        if (handler != null) {
            post(handler, () -> handler.onChannelMediaRelayStateChanged(0, 0));
        }
        return 0;
    }

    public int startAudioMixing(String filePath, boolean loopback, int cycle) {
        if (filePath == null) {
            return ERR_INVALID_ARGUMENT;
        }
        mixingFile = filePath;
        mixingPosition = 0;
        // Only an http prefix or a readable local file counts as playable. Nothing is decoded or
        // played, and no finished state ever follows.
        boolean readable = filePath.startsWith("http") || new File(filePath).canRead();
        mixingState = readable ? MIXING_PLAYING : MIXING_FAILED;
        int state = mixingState;
        post(handler, () -> handler.onAudioMixingStateChanged(state, readable ? MIXING_REASON_OK : MIXING_REASON_CAN_NOT_OPEN));
        return 0;
    }

    private int mixing(int from, int to) {
        if (mixingState != from) {
            return ERR_REFUSED;
        }
        mixingState = to;
        post(handler, () -> handler.onAudioMixingStateChanged(to, MIXING_REASON_OK));
        return 0;
    }

    public int pauseAudioMixing() {
        return mixing(MIXING_PLAYING, MIXING_PAUSED);
    }

    public int resumeAudioMixing() {
        return mixing(MIXING_PAUSED, MIXING_PLAYING);
    }

    public int stopAudioMixing() {
        if (mixingState == MIXING_STOPPED || mixingState == MIXING_FAILED) {
            return 0;
        }
        mixingFile = null;
        mixingState = MIXING_STOPPED;
        post(handler, () -> handler.onAudioMixingStateChanged(MIXING_STOPPED, MIXING_REASON_OK));
        return 0;
    }

    public int setAudioMixingPosition(int position) {
        if (mixingFile == null) {
            return ERR_NOT_READY;
        }
        mixingPosition = position;
        return 0;
    }

    public int getAudioMixingDuration() {
        // no decoder here: the length of a mix is unknown
        return mixingFile == null ? ERR_NOT_READY : 0;
    }

    public int getAudioMixingCurrentPosition() {
        return mixingFile == null ? ERR_NOT_READY : mixingPosition;
    }

    public int getAudioMixingPublishVolume() {
        return mixingPublishVolume;
    }

    public int adjustRecordingSignalVolume(int volume) {
        // These volumes are stored but never applied to any audio, and only the mixing publish
        // volume can be read back.
        recordingVolume = volume;
        return 0;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        playbackVolume = volume;
        return 0;
    }

    public int adjustAudioMixingPlayoutVolume(int volume) {
        mixingPlayoutVolume = volume;
        return 0;
    }

    public int adjustAudioMixingVolume(int volume) {
        mixingPlayoutVolume = volume;
        mixingPublishVolume = volume;
        return 0;
    }

    public IMediaPlayer createMediaPlayer() {
        return new MediaPlayerImpl(main);
    }
}
