/*
 * Wraps one Agora RtcEngine for a live room: the constructor creates it with a new RtcEventHandler
 * holding the caller's listener, and most public methods forward straight to the engine with
 * logging. Two builders turn a uid map into LiveTranscoding layouts, either a side-by-side PK
 * canvas or a picture-in-picture guest canvas, which the SDK uses for pushes started with
 * transcoding enabled. The push URL is remembered so stopPushStream removes the same stream. Every
 * method assumes the constructor succeeded, and destroy must come last because it releases the SDK
 * engine.
 */
package com.lorbevia.mango.rtc;

import android.content.Context;
import android.view.SurfaceView;

import com.lorbevia.mango.util.Logger;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.mediaio.IVideoSink;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class LiveRtcEngine {

    private static final String TAG = "LiveRtcEngine";
    /**
     * Cases for userMap.size() in both layout builders; any other size leaves the LiveTranscoding
     * at its defaults with no users added.
     */
    private static final int ONE_PERSON = 1;
    private static final int TWO_PERSON = 2;

    private RtcEngine mEngine;
    private RtcEventHandler mHandler;
    private VideoCanvas mLocalVideoCanvas;
    /**
     * Holds only the last URL given to startPushStream, so a second start overwrites the first and
     * stopPushStream removes only the newest.
     */
    private String mPushStreamUrl;

    public LiveRtcEngine(Context context, String appId, OnRtcListener listener) {
        if (mEngine != null) {
            Logger.logInfo(TAG, "LiveRtcEngine has been inited.");
            return;
        }
        // The SDK and the log file setup receive the application context rather than the context
        // passed in.
        Context applicationContext = context.getApplicationContext();
        // The constructor's listener becomes the handler's first entry; this class offers no other
        // way to register listeners.
        mHandler = new RtcEventHandler();
        mHandler.addOnRtcListener(listener);
        // If create throws, construction fails with that error; if only log file setup
        // throws, the failure is logged and the engine exists without a custom log path.
        try {
            mEngine = RtcEngine.create(applicationContext, appId, mHandler);
            String logFilePath = FileUtil.initializeLogFile(applicationContext);
            mEngine.setLogFile(logFilePath);
        } catch (Exception e) {
            Logger.logError(TAG, "LiveRtcEngine init error.");
            e.printStackTrace();
            if (mEngine == null) {
                throw new IllegalStateException("LiveRtcEngine init error.", e);
            }
        }
    }

    public void setChannelProfile(int profile) {
        mEngine.setChannelProfile(profile);
    }

    public void setClientRole(int role) {
        mEngine.setClientRole(role);
    }

    public void setVideoEncoderConfiguration(VideoEncoderConfiguration configuration) {
        mEngine.setVideoEncoderConfiguration(configuration);
    }

    public void enableVideo() {
        mEngine.enableVideo();
    }

    public void disableVideo() {
        mEngine.disableVideo();
    }

    public void enableAudio() {
        mEngine.enableAudio();
    }

    public void disableAudio() {
        mEngine.disableAudio();
    }

    public void enableLocalVideo(boolean enabled) {
        mEngine.enableLocalVideo(enabled);
    }

    public void muteLocalVideoStream(boolean muted) {
        mEngine.muteLocalVideoStream(muted);
    }

    public void joinChannel(String token, String channel, int uid, String username) {
        Logger.logInfo(TAG, String.format(Locale.getDefault(), "joinChannel, channel:%s, uid:%d, username:%s", channel, uid, username));
        // The wrapper takes uid before username, but the SDK's order is token, channel, optional
        // info, uid, so username travels as the optional-info string.
        mEngine.joinChannel(token, channel, username, uid);
    }

    public void leaveChannel() {
        Logger.logInfo(TAG, "leaveChannel");
        mEngine.leaveChannel();
    }

    public SurfaceView createRendererView(Context context) {
        return RtcEngine.CreateRendererView(context);
    }

    public void setupLocalView(int uid, SurfaceView view) {
        Logger.logInfo(TAG, "setupLocalView");
        // RENDER_MODE_HIDDEN fills the view and crops whatever overflows; the canvas stays in
        // mLocalVideoCanvas until removeLocalView clears it.
        mLocalVideoCanvas = new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid);
        mEngine.setupLocalVideo(mLocalVideoCanvas);
    }

    public void removeLocalView() {
        Logger.logInfo(TAG, "removeLocalView");
        mLocalVideoCanvas = null;
        mEngine.setupLocalVideo(null);
    }

    public void setupRemoteView(int uid, SurfaceView view) {
        Logger.logInfo(TAG, String.format(Locale.getDefault(), "setupRemoteView:%d", uid));
        mEngine.setupRemoteVideo(new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid));
    }

    public void removeRemoteView(int uid) {
        Logger.logInfo(TAG, String.format(Locale.getDefault(), "removeRemoteView:%d", uid));
        // Unbinding passes a canvas with a null view rather than a null canvas, because the uid
        // inside it tells the SDK which remote user to detach.
        mEngine.setupRemoteVideo(new VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, uid));
    }

    public void startPreview() {
        // The SDK's return code is only logged; a failed preview is not reported to the caller.
        int ret = mEngine.startPreview();
        Logger.logInfo(TAG, "startPreview:" + ret);
    }

    public void stopPreview() {
        Logger.logInfo(TAG, "stopPreview");
        mEngine.stopPreview();
    }

    public void startPushStream(String url, boolean transcodingEnabled) {
        Logger.logInfo(TAG, String.format("startPushStream: %s, enableTranscoding: %b", url, transcodingEnabled));
        mPushStreamUrl = url;
        // With transcodingEnabled true the SDK pushes the merged layout set by
        // setPkLiveTranscoding or setGuestLiveTranscoding; with false it pushes this user's own
        // stream.
        mEngine.addPublishStreamUrl(url, transcodingEnabled);
    }

    public void stopPushStream() {
        Logger.logInfo(TAG, String.format("stopPushStream: %s", mPushStreamUrl));
        // Uses the URL saved by startPushStream; before any start the field is still null and that
        // null is what gets passed to the SDK.
        mEngine.removePublishStreamUrl(mPushStreamUrl);
    }

    public void switchCamera() {
        mEngine.switchCamera();
    }

    public void setVideoSource(IVideoSource source) {
        mEngine.setVideoSource(source);
    }

    public void setLocalVideoRenderer(IVideoSink sink) {
        mEngine.setLocalVideoRenderer(sink);
    }

    /**
     * 设置PK转码参数
     */
    public void setPkLiveTranscoding(int uid, int opponentUid, HashMap<Integer, Integer> userMap) {
        // The layout is rebuilt from scratch on every call, so call this again whenever the member
        // map changes.
        mEngine.setLiveTranscoding(getPkLiveTranscoding(uid, opponentUid, userMap));
    }

    /**
     * Picks the layout by map size alone: one entry gives a single 240x360 tile for uid on a
     * 240x360 canvas; two entries put uid at x 0 and the mapped opponent at x 240, on a 480x360
     * canvas.
     */
    private LiveTranscoding getPkLiveTranscoding(int uid, int opponentUid, HashMap<Integer, Integer> userMap) {

        LiveTranscoding transcoding = new LiveTranscoding();
        LiveTranscoding.TranscodingUser user = new LiveTranscoding.TranscodingUser();

        // With one entry the map's contents are never read, only its size.
        switch (userMap.size()) {
            case ONE_PERSON: {
                user.uid = uid;
                user.x = 0;
                user.y = 0;
                user.width = Constants.PK_TRANSCODING_WIDTH;
                user.height = Constants.PK_TRANSCODING_HEIGHT;
                user.zOrder = 1;
                user.audioChannel = 0;
                transcoding.addUser(user);

                // 设置转码后视频Layout
                transcoding.width = Constants.PK_TRANSCODING_WIDTH;
                transcoding.height = Constants.PK_TRANSCODING_HEIGHT;
                transcoding.videoBitrate = Constants.PK_TRANSCODING_BITRATE;
                transcoding.videoFramerate = Constants.TRANSCODING_FPS;
                transcoding.lowLatency = true;
            } break;
            case TWO_PERSON: {
                // 创建合流用户列表
                ArrayList<LiveTranscoding.TranscodingUser> list = new ArrayList<>(userMap.size());

                // 主播视频设置Layout
                user.uid = uid;
                user.x = 0;
                user.y = 0;
                user.width = Constants.PK_TRANSCODING_WIDTH;
                user.height = Constants.PK_TRANSCODING_HEIGHT;
                user.zOrder = 1;
                user.audioChannel = 0;
                list.add(user);

                // 对手视频设置Layout
                LiveTranscoding.TranscodingUser remoteUser = new LiveTranscoding.TranscodingUser();
                // The opponent tile's uid is the map value stored under opponentUid, not
                // opponentUid itself; if that key is absent, get returns null and unboxing it to
                // int throws NullPointerException.
                remoteUser.uid = userMap.get(opponentUid);
                // Offsetting by one tile width puts the opponent flush against the right edge of
                // the anchor tile.
                remoteUser.x = Constants.PK_TRANSCODING_WIDTH;
                remoteUser.y = 0;
                remoteUser.width = Constants.PK_TRANSCODING_WIDTH;
                remoteUser.height = Constants.PK_TRANSCODING_HEIGHT;
                remoteUser.zOrder = 1;
                remoteUser.audioChannel = 0;
                list.add(remoteUser);

                transcoding.setUsers(list);

                // 设置转码后视频Layout
                transcoding.width = Constants.PK_TRANSCODING_WIDTH * 2;
                transcoding.height = Constants.PK_TRANSCODING_HEIGHT;
                transcoding.videoBitrate = Constants.PK_TRANSCODING_BITRATE;
                transcoding.videoFramerate = Constants.TRANSCODING_FPS;
                transcoding.lowLatency = true;
            } break;
            default: break;
        }

        return transcoding;
    }

    /**
     * 设置连麦转码参数
     */
    public void setGuestLiveTranscoding(int uid, int opponentUid, HashMap<Integer, Integer> userMap) {
        mEngine.setLiveTranscoding(getGuestLiveTranscoding(uid, opponentUid, userMap));
    }

    /**
     * Same size-based choice as the PK builder, but the canvas stays the anchor's 480x960 in both
     * cases, at the higher guest bitrate, and a second person becomes an overlay rather than a
     * side-by-side tile.
     */
    private LiveTranscoding getGuestLiveTranscoding(int uid, int opponentUid, HashMap<Integer, Integer> userMap) {

        LiveTranscoding transcoding = new LiveTranscoding();
        LiveTranscoding.TranscodingUser user = new LiveTranscoding.TranscodingUser();

        switch (userMap.size()) {
            case ONE_PERSON: {
                user.x = 0;
                user.y = 0;
                user.width = Constants.ANCHOR_TRANSCODING_WIDTH;
                user.height = Constants.ANCHOR_TRANSCODING_HEIGHT;
                user.zOrder = 1;
                user.uid = uid;
                user.audioChannel = 0;
                transcoding.addUser(user);

                // 设置转码后视频Layout
                transcoding.width = Constants.ANCHOR_TRANSCODING_WIDTH;
                transcoding.height = Constants.ANCHOR_TRANSCODING_HEIGHT;
                transcoding.videoBitrate = Constants.GUESTLIVE_TRANSCODING_BITRATE;
                transcoding.videoFramerate = Constants.TRANSCODING_FPS;
                transcoding.lowLatency = true;
            } break;
            case TWO_PERSON: {
                // 创建合流用户列表
                ArrayList<LiveTranscoding.TranscodingUser> list = new ArrayList<>(userMap.size());

                // 主播Layout
                user.x = 0;
                user.y = 0;
                user.width = Constants.ANCHOR_TRANSCODING_WIDTH;
                user.height = Constants.ANCHOR_TRANSCODING_HEIGHT;
                user.zOrder = 1;
                user.uid = uid;
                user.audioChannel = 0;
                list.add(user);

                // 观众Layout
                LiveTranscoding.TranscodingUser guestUser = new LiveTranscoding.TranscodingUser();
                // The 160x200 guest tile at (306,592) ends at x 466 and y 792, leaving 14 px to
                // the right edge and 168 px below it on the 480x960 canvas.
                guestUser.x = 306;
                guestUser.y = 592;
                guestUser.width = Constants.GUEST_TRANSCODING_WIDTH;
                guestUser.height = Constants.GUEST_TRANSCODING_HEIGHT;
                // zOrder 2 is above the anchor's 1, so the guest tile is drawn over the
                // full-canvas anchor video.
                guestUser.zOrder = 2;
                // As in the PK layout, the guest uid is the map value under opponentUid, and a
                // missing key throws on unboxing.
                guestUser.uid = userMap.get(opponentUid);
                guestUser.audioChannel = 0;
                list.add(guestUser);

                transcoding.setUsers(list);

                // 设置转码后视频Layout
                transcoding.width = Constants.ANCHOR_TRANSCODING_WIDTH;
                transcoding.height = Constants.ANCHOR_TRANSCODING_HEIGHT;
                transcoding.videoBitrate = Constants.GUESTLIVE_TRANSCODING_BITRATE;
                transcoding.videoFramerate = Constants.TRANSCODING_FPS;
                transcoding.lowLatency = true;
            } break;
            default: break;
        }

        return transcoding;
    }

    public void destroy() {
        Logger.logInfo(TAG, "destroy");
        // Detaching the handler first means no more events reach the listeners.
        mEngine.removeHandler(mHandler);
        // RtcEngine.destroy is static and releases the SDK's engine; mEngine still points at it,
        // so no other method of this wrapper may be called afterwards.
        RtcEngine.destroy();
    }
}
