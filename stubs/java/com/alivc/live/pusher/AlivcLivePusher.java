// Stand-in for the Aliyun live pusher SDK (native, can't load on the JVM): pushes nothing, but previewing, pushing, pausing, reconnecting
// and stopping report back through the listeners on the main thread as the SDK does.
package com.alivc.live.pusher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.alivc.component.custom.AlivcLivePushCustomFilter;

public class AlivcLivePusher {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AlivcLivePushConfig config;
    private AlivcLivePushInfoListener infoListener;
    private AlivcLivePushNetworkListener networkListener;
    private AlivcLivePushCustomFilter customFilter;
    private AlivcPreviewOrientationEnum previewOrientation = AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT;
    private String url;
    private boolean previewing;
    private boolean pushing;
    private boolean previewMirror;
    private boolean pushMirror;

    public static void hideDebugView(Context context) {
    }

    public void init(Context context, AlivcLivePushConfig config) {
        if (context == null || config == null) {
            throw new IllegalArgumentException("context and config are required");
        }
        this.config = config;
    }

    private void checkInit() {
        if (config == null) {
            throw new IllegalStateException("init first");
        }
    }

    private void info(java.util.function.Consumer<AlivcLivePushInfoListener> event) {
        main.post(() -> {
            if (infoListener != null) {
                event.accept(infoListener);
            }
        });
    }

    public void setLivePushInfoListener(AlivcLivePushInfoListener listener) {
        infoListener = listener;
    }

    public void setLivePushNetworkListener(AlivcLivePushNetworkListener listener) {
        networkListener = listener;
    }

    /**
     * The filter is stored but never called, whereas the SDK runs its hooks on the video frames.
     */
    public void setCustomFilter(AlivcLivePushCustomFilter filter) {
        customFilter = filter;
    }

    public void setPreviewOrientation(AlivcPreviewOrientationEnum orientation) {
        previewOrientation = orientation;
    }

    /**
     * The view is ignored. Unlike the SDK, no camera opens and nothing is rendered, but both
     * preview callbacks are posted at once.
     */
    public void startPreviewAysnc(SurfaceView view) {
        checkInit();
        previewing = true;
        info(l -> {
            l.onPreviewStarted(this);
            l.onFirstFramePreviewed(this);
        });
    }

    public void stopPreview() {
        checkInit();
        previewing = false;
        info(l -> l.onPreviewStoped(this));
    }

    /**
     * Unlike the SDK, this stub makes no connection. The push always reports success, and no
     * network failure is ever reported.
     */
    public void startPushAysnc(String url) {
        checkInit();
        if (!previewing) {
            throw new IllegalStateException("start the preview first");
        }
        this.url = url;
        pushing = true;
        info(l -> {
            l.onPushStarted(this);
            l.onFirstAVFramePushed(this);
        });
    }

    public void restartPush() {
        checkInit();
        pushing = true;
        info(l -> l.onPushRestarted(this));
    }

    public void reconnectPushAsync(String url) {
        checkInit();
        this.url = url;
        main.post(() -> {
            if (networkListener != null) {
                networkListener.onReconnectStart(this);
                networkListener.onReconnectSucceed(this);
            }
        });
    }

    public void pause() {
        checkInit();
        info(l -> l.onPushPauesed(this));
    }

    public void resumeAsync() {
        checkInit();
        info(l -> l.onPushResumed(this));
    }

    public void stopPush() {
        checkInit();
        if (!pushing) {
            throw new IllegalStateException("not pushing");
        }
        pushing = false;
        info(l -> l.onPushStoped(this));
    }

    /**
     * Only the config's camera field flips here; no camera is actually switched.
     */
    public void switchCamera() {
        checkInit();
        config.cameraType = config.cameraType == AlivcLivePushConfig.CAMERA_TYPE_FRONT
                ? AlivcLivePushConfig.CAMERA_TYPE_BACK : AlivcLivePushConfig.CAMERA_TYPE_FRONT;
    }

    public void setPreviewMirror(boolean mirror) {
        previewMirror = mirror;
    }

    public void setPushMirror(boolean mirror) {
        pushMirror = mirror;
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
        config = null;
        infoListener = null;
        networkListener = null;
        customFilter = null;
        pushing = false;
        previewing = false;
    }
}
