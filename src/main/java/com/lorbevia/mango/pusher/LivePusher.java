/*
 * Wraps an AlivcLivePusher for one streaming session. The constructor builds the push
 * configuration from a PushVideoProfile, or from fixed defaults when none is given, and registers
 * this object as both info and network listener. Callers then drive preview and push through thin
 * methods; most of them catch and log SDK exceptions instead of throwing. The mStarted and mPaused
 * flags gate pause and resume, and the URL kept by start is what reconnect reuses. Connection
 * outcomes from the SDK callbacks go to the shared LivePushStateLiveData singleton as
 * LivePushState values; the other callbacks only log.
 */
package com.lorbevia.mango.pusher;

import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.alivc.component.custom.AlivcLivePushCustomFilter;
import com.alivc.live.pusher.AlivcAudioSampleRateEnum;
import com.alivc.live.pusher.AlivcFpsEnum;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushInfoListener;
import com.alivc.live.pusher.AlivcLivePushNetworkListener;
import com.alivc.live.pusher.AlivcLivePusher;
import com.alivc.live.pusher.AlivcPreviewDisplayMode;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.alivc.live.pusher.AlivcQualityModeEnum;
import com.alivc.live.pusher.AlivcResolutionEnum;
import com.alivc.live.pusher.AlivcVideoEncodeGopEnum;
import com.alivc.live.pusher.SurfaceStatus;
import com.lorbevia.mango.data.model.LivePushState;
import com.lorbevia.mango.data.model.PushVideoProfile;
import com.lorbevia.mango.data.model.manager.LivePushStateLiveData;
import com.lorbevia.mango.filter.BeautyFilter;
import com.lorbevia.mango.util.CameraUtils;
import com.lorbevia.mango.util.Logger;

import java.io.File;

public class LivePusher implements AlivcLivePushInfoListener,
        AlivcLivePushNetworkListener {

    private static final String TAG = "LivePusher";

    /**
     * Both values are only handed to the config in the constructor.
     */
    private static final int RETRY_COUNT = 10;  //网络重连次数
    private static final int RETRY_INTERVAL = 1000;  //网络重连间隔

    /**
     * Kept after construction so switchCamera can read the camera type from it.
     */
    private AlivcLivePushConfig mConfig;
    /**
     * Cleared by destroy, but only when the SDK destroy call returns normally.
     */
    private AlivcLivePusher mLivePusher;

    /**
     * Null until setBeautyFilter runs; switchCamera checks for null before notifying it.
     */
    private BeautyFilter mBeautyFilter;

    /**
     * The last non-empty URL given to start, reused by reconnect.
     */
    private String mPushUrl;

    /**
     * True once startPushAysnc or restartPush returns without throwing, and false after stop.
     * Because the start is asynchronous, true means the request was accepted, not that the
     * connection is up.
     */
    private boolean mStarted;
    private boolean mPaused;
    /**
     * Starts false and flips only when both mirror calls in switchMirror succeed.
     */
    private boolean mMirror;

    public LivePusher(Context appContext, PushVideoProfile videoProfile) {
        AlivcLivePushConfig alivcLivePushConfig = new AlivcLivePushConfig();
        alivcLivePushConfig.setConnectRetryCount(RETRY_COUNT);
        alivcLivePushConfig.setConnectRetryInterval(RETRY_INTERVAL);
        alivcLivePushConfig.setPreviewDisplayMode(AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL);
        // Only the path, under the app's internal files directory, is passed to the config. This
        // code does not create the file.
        alivcLivePushConfig.setPausePushImage(appContext.getFilesDir() + File.separator + "res/anchor_leave.png");
        // Custom quality mode goes with the explicit minimum, initial and target bitrates set in
        // both branches below.
        alivcLivePushConfig.setQualityMode(AlivcQualityModeEnum.QM_CUSTOM);
        alivcLivePushConfig.setAudioSamepleRate(AlivcAudioSampleRateEnum.AUDIO_SAMPLE_RATE_44100);
        alivcLivePushConfig.setEnableBitrateControl(true); //自适应调节码率
        // With no profile the stream uses 540p at 20 fps with bitrates of 600, 900 and 1200. No
        // GOP is set on this path, so the config keeps its own default.
        if (videoProfile == null) {
            alivcLivePushConfig.setResolution(AlivcResolutionEnum.RESOLUTION_540P);
            alivcLivePushConfig.setFps(AlivcFpsEnum.FPS_20);
            alivcLivePushConfig.setMinVideoBitrate(600);     //锁定推流低码率
            alivcLivePushConfig.setInitialVideoBitrate(900); //初始推流码率
            alivcLivePushConfig.setTargetVideoBitrate(1200); //推流最高码率
        } else {
            // Unlike fps, a name that is not an AlivcResolutionEnum constant is not caught here.
            // valueOf then throws out of the constructor.
            alivcLivePushConfig.setResolution(AlivcResolutionEnum.valueOf(videoProfile.getAliEnum()));
            try {
                // Builds the constant name from the profile value. For example, fps 25 gives
                // "FPS_25". Any value with no matching constant makes valueOf throw, and the catch
                // falls back to FPS_20.
                alivcLivePushConfig.setFps(AlivcFpsEnum.valueOf("FPS_" + videoProfile.getFps()));
            } catch (Exception e) {
                alivcLivePushConfig.setFps(AlivcFpsEnum.FPS_20);
            }
            // Integer division picks the bucket. For example, 2500 gives 2 and selects GOP_TWO.
            // Both 999, which gives 0, and 6000, which gives 6, fall to the default GOP_THREE.
            switch (videoProfile.getGop() / 1000) {
                case 1:
                    alivcLivePushConfig.setVideoEncodeGop(AlivcVideoEncodeGopEnum.GOP_ONE);
                    break;

                case 2:
                    alivcLivePushConfig.setVideoEncodeGop(AlivcVideoEncodeGopEnum.GOP_TWO);
                    break;

                case 3:
                    alivcLivePushConfig.setVideoEncodeGop(AlivcVideoEncodeGopEnum.GOP_THREE);
                    break;

                case 4:
                    alivcLivePushConfig.setVideoEncodeGop(AlivcVideoEncodeGopEnum.GOP_FOUR);
                    break;

                case 5:
                    alivcLivePushConfig.setVideoEncodeGop(AlivcVideoEncodeGopEnum.GOP_FIVE);
                    break;

                default:
                    alivcLivePushConfig.setVideoEncodeGop(AlivcVideoEncodeGopEnum.GOP_THREE);
                    break;
            }
            // The profile's bitrates are passed through as given. Nothing checks that min is at
            // most init and init is at most max.
            alivcLivePushConfig.setMinVideoBitrate(videoProfile.getBrmin());         //锁定推流低码率
            alivcLivePushConfig.setInitialVideoBitrate(videoProfile.getBrinit());    //初始推流码率
            alivcLivePushConfig.setTargetVideoBitrate(videoProfile.getBrmax());      //推流最高码率
        }
        mConfig = alivcLivePushConfig;

        mLivePusher = new AlivcLivePusher();
        mLivePusher.init(appContext, mConfig);
        // Registers this object so the callback methods below receive the SDK's push and network
        // events.
        mLivePusher.setLivePushInfoListener(this);
        mLivePusher.setLivePushNetworkListener(this);
        AlivcLivePusher.hideDebugView(appContext);
    }

    public void start(String rtmpPushUrl) {
        // A null or empty URL returns at once and leaves mPushUrl and mStarted unchanged.
        if (TextUtils.isEmpty(rtmpPushUrl)) {
            return;
        }

        // The URL is stored before the attempt, so reconnect can use it even if startPushAysnc
        // throws. Success is reported later through onPushStarted.
        mPushUrl = rtmpPushUrl;
        try {
            Logger.logInfo(TAG, "startPushAysnc");
            mLivePusher.startPushAysnc(rtmpPushUrl);
            mStarted = true;
        } catch (Exception e) {
            Logger.logError(TAG, e.getMessage());
        }
    }

    public void restart() {
        try {
            Logger.logInfo(TAG, "restartPush");
            // Does not check mStarted or mPushUrl first. It marks the pusher started as soon as
            // restartPush returns.
            mLivePusher.restartPush();
            mStarted = true;
        } catch (Exception e) {
            Logger.logError(TAG, e.getMessage());
        }
    }

    public void stop() {
        try {
            Logger.logInfo(TAG, "stopPush");
            // Only mStarted is reset; mPaused and mPushUrl keep their values.
            mLivePusher.stopPush();
            mStarted = false;
        } catch (Exception e) {
            Logger.logError(TAG, e.getMessage());
        }
    }

    public void stopPreview() {
        try {
            Logger.logInfo(TAG, "stopPreview");
            // Leaves all flags untouched; push state is handled separately by stop.
            mLivePusher.stopPreview();
        } catch (Exception e) {
            Logger.logError(TAG, e.getMessage());
        }
    }

    public void pause() {
        // Does nothing before a successful start. mPaused becomes true only after the SDK pause
        // call returns normally.
        if (!mStarted) return;
        try {
            Logger.logInfo(TAG, "pause");
            mLivePusher.pause();
            mPaused = true;
        } catch (Exception e) {
            Logger.logError(TAG, e.getMessage());
        }
    }

    public void resume() {
        // Both guards must pass. A resume without an earlier pause, or a repeated resume, makes no
        // SDK call.
        if (!mStarted) return;
        if (mPaused) {
            try {
                Logger.logInfo(TAG, "resumeAsync");
                mLivePusher.resumeAsync();
                mPaused = false;
            } catch (Exception e) {
                Logger.logError(TAG, e.getMessage());
            }
        }
    }

    public void destroy() {
        try {
            Logger.logInfo(TAG, "destroy");
            mLivePusher.destroy();
            mLivePusher = null;
        } catch (Exception e) {
            Logger.logError(TAG, e.getMessage());
        }
    }

    public void reconnect() {
        // Does nothing until start has stored a non-empty URL. It does not change mStarted.
        if (TextUtils.isEmpty(mPushUrl)) return;
        try {
            Logger.logInfo(TAG, "reconnectPushAsync");
            mLivePusher.reconnectPushAsync(mPushUrl);
        } catch (Exception e) {
            Logger.logError(TAG, e.getMessage());
        }
    }

    public void switchCamera() {
        try {
            mLivePusher.switchCamera();
            // The filter is told about the change after the SDK switches cameras. It gets the
            // camera type read from mConfig and that camera's orientation from CameraUtils.
            if (mBeautyFilter != null) {
                mBeautyFilter.onCameraChange(mConfig.getCameraType(),
                        CameraUtils.getCameraOrientation(mConfig.getCameraType()));
            }
        } catch (Exception e) {
            Logger.logError(TAG, e.getMessage());
        }
    }

    public void switchMirror() {
        try {
            // Preview and pushed stream are both set to the same new value, the opposite of
            // mMirror.
            mLivePusher.setPreviewMirror(!mMirror);
            mLivePusher.setPushMirror(!mMirror);
            mMirror = !mMirror;
        } catch (Exception e) {
            Logger.logError(TAG, e.getMessage());
        }
    }

    public void startPreview(SurfaceView surfaceView) {
        // A null view is ignored without logging.
        if (surfaceView != null) {
            try {
                Logger.logInfo(TAG, "startPreviewAysnc");
                mLivePusher.startPreviewAysnc(surfaceView);
            } catch (Exception e) {
                Logger.logError(TAG, e.getMessage());
            }
        }
    }

    /**
     * Unlike startPreview, this starts the preview only when the surface is first created. Each
     * call adds a separate callback with its own status, so calling it twice on one view starts
     * the preview twice.
     */
    public void setSurfaceView(final SurfaceView surfaceView) {
        if (surfaceView == null) {
            return;
        }

        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            private SurfaceStatus mSurfaceStatus = SurfaceStatus.UNINITED;

            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                // Only the first creation starts the preview. A creation after a destroy only
                // records RECREATED and does not start the preview again.
                if (mSurfaceStatus == SurfaceStatus.UNINITED) {
                    mSurfaceStatus = SurfaceStatus.CREATED;
                    try {
                        Logger.logInfo(TAG, "startPreviewAysnc");
                        mLivePusher.startPreviewAysnc(surfaceView);
                    } catch (Exception e) {
                        Logger.logError(TAG, e.getMessage());
                    }
                } else if (mSurfaceStatus == SurfaceStatus.DESTROYED) {
                    mSurfaceStatus = SurfaceStatus.RECREATED;
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                // Any size change overwrites the status. A surfaceCreated that arrives in this
                // state, with no destroy in between, does nothing.
                mSurfaceStatus = SurfaceStatus.CHANGED;
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                mSurfaceStatus = SurfaceStatus.DESTROYED;
            }
        });
    }

    public void setBeautyFilter(BeautyFilter filter) {
        // Stored for switchCamera. The adapter below captures the parameter itself, so it keeps
        // using this filter even if a later call replaces the field.
        mBeautyFilter = filter;

        mLivePusher.setCustomFilter(new AlivcLivePushCustomFilter() {

            @Override
            public void customFilterCreate() {
                Logger.logInfo(TAG, "customFilterCreate");
                // The input texture type is set before onSurfaceCreated so the filter is
                // configured when its GL resources are made.
                filter.setInputTextureType(0);
                filter.onSurfaceCreated();
            }

            @Override
            public int customFilterProcess(int inputTexture, int textureWidth, int textureHeight, long extra) {
                // Returns the filter's output texture id to the SDK in place of inputTexture; the
                // extra argument is ignored.
                return filter.onDrawFrame(inputTexture, textureWidth, textureHeight);
            }

            // Switch and parameter updates from the SDK are ignored, so SDK beauty settings never
            // reach the filter.
            @Override
            public void customFilterSwitch(boolean isSwitchOn) {
            }

            @Override
            public void customFilterDestroy() {
                Logger.logInfo(TAG, "customFilterDestroy");
                filter.onSurfaceDestroyed();
            }

            @Override
            public void customFilterUpdateParam(float faceLiftRatio, float enlargeEyeRatio,
                                                float smoothRatio, float lighteningRatio,
                                                float saturationRatio, float toneRatio,
                                                float sharpenRatio) {
            }
        });
    }

    /**
     * Unlike most methods here, this call is not wrapped in try/catch, so SDK exceptions reach the
     * caller.
     */
    public void setPreviewOrientation(AlivcPreviewOrientationEnum orientation) {
        mLivePusher.setPreviewOrientation(orientation);
    }

    @Override
    public void onPreviewStarted(AlivcLivePusher pusher) {
        Logger.logInfo(TAG, "onPreviewStarted");
    }

    @Override
    public void onPreviewStoped(AlivcLivePusher pusher) {
        Logger.logInfo(TAG, "onPreviewStoped");
    }

    @Override
    public void onPushStarted(AlivcLivePusher pusher) {
        Logger.logInfo(TAG, "onPushStarted");
        // onPushRestarted publishes the same state, so observers cannot tell a first start from a
        // restart.
        LivePushStateLiveData.getInstance().setState(LivePushState.CONNECT_SUCCEED);
    }

    @Override
    public void onFirstAVFramePushed(AlivcLivePusher pusher) {
        Logger.logInfo(TAG, "onFirstAVFramePushed");
    }

    @Override
    public void onPushPauesed(AlivcLivePusher pusher) {
        Logger.logInfo(TAG, "onPushPauesed");
    }

    @Override
    public void onPushResumed(AlivcLivePusher pusher) {
        Logger.logInfo(TAG, "onPushResumed");
    }

    @Override
    public void onPushStoped(AlivcLivePusher pusher) {
        Logger.logInfo(TAG, "onPushStoped");
    }

    @Override
    public void onPushRestarted(AlivcLivePusher pusher) {
        Logger.logInfo(TAG, "onPushRestarted");
        LivePushStateLiveData.getInstance().setState(LivePushState.CONNECT_SUCCEED);
    }

    @Override
    public void onFirstFramePreviewed(AlivcLivePusher pusher) {
        Logger.logInfo(TAG, "onFirstFramePreviewed");
    }

    @Override
    public void onDropFrame(AlivcLivePusher pusher, int countBef, int countAft) {
        Logger.logInfo(TAG, "onDropFrame");
    }

    @Override
    public void onAdjustBitRate(AlivcLivePusher pusher, int curBr, int targetBr) {
        Logger.logInfo(TAG, "onAdjustBitRate");
    }

    @Override
    public void onAdjustFps(AlivcLivePusher pusher, int curFps, int targetFps) {
        Logger.logInfo(TAG, "onAdjustFps");
    }

    @Override
    public void onNetworkPoor(AlivcLivePusher pusher) {
        Logger.logInfo(TAG, "onNetworkPoor");
    }

    @Override
    public void onNetworkRecovery(AlivcLivePusher pusher) {
        Logger.logInfo(TAG, "onNetworkRecovery");
    }

    @Override
    public void onReconnectStart(AlivcLivePusher pusher) {
        Logger.logInfo(TAG, "onReconnectStart");
    }

    @Override
    public void onReconnectFail(AlivcLivePusher pusher) {
        Logger.logError(TAG, "onReconnectFail");
        // Reached after the SDK's own retries, set by RETRY_COUNT and RETRY_INTERVAL, or after
        // reconnect, have failed.
        LivePushStateLiveData.getInstance().setState(LivePushState.RECONNECT_FAILED);
    }

    @Override
    public void onReconnectSucceed(AlivcLivePusher pusher) {
        Logger.logInfo(TAG, "onReconnectSucceed");
        LivePushStateLiveData.getInstance().setState(LivePushState.RECONNECT_SUCCEED);
    }

    @Override
    public String onPushURLAuthenticationOverdue(AlivcLivePusher pusher) {
        Logger.logInfo(TAG, "onPushURLAuthenticationOverdue");
        // Returns null, not a new URL string; mPushUrl is not changed here.
        return null;
    }

    @Override
    public void onSendDataTimeout(AlivcLivePusher pusher) {
        // Logged at error level only; no state is published, unlike a connect failure or lost
        // connection.
        Logger.logError(TAG, "onSendDataTimeout");
    }

    @Override
    public void onConnectFail(AlivcLivePusher pusher) {
        Logger.logError(TAG, "onConnectFail");
        LivePushStateLiveData.getInstance().setState(LivePushState.CONNECT_FAILED);
    }

    @Override
    public void onConnectionLost(AlivcLivePusher pusher) {
        Logger.logInfo(TAG, "onConnectionLost");
        // Observers are expected to react, for example by calling reconnect, which reuses the URL
        // kept by start.
        LivePushStateLiveData.getInstance().setState(LivePushState.CONNECT_LOST);
    }

    @Override
    public void onPacketsLost(AlivcLivePusher pusher) {
        // Like onSendDataTimeout, this only logs and publishes no state.
        Logger.logError(TAG, "onPacketsLost");
    }

    @Override
    public void onSendMessage(AlivcLivePusher pusher) {
        Logger.logInfo(TAG, "onSendMessage");
    }
}
