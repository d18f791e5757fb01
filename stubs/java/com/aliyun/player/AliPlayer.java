// Stand-in for the Aliyun player SDK (native, can't load on the JVM): decodes nothing, but preparing, starting and stopping report back
// through the listeners on the main thread as the SDK does (an empty URL is an error).
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;

public class AliPlayer implements IPlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnRenderingStartListener renderingStartListener;
    private OnErrorListener errorListener;
    private OnVideoSizeChangedListener videoSizeChangedListener;
    private OnLoadingStatusListener loadingStatusListener;
    private UrlSource source;
    private SurfaceHolder display;
    private ScaleMode scaleMode = ScaleMode.SCALE_ASPECT_FIT;
    private boolean autoPlay;
    private boolean prepared;
    private boolean playing;

    AliPlayer() {
    }

    public void enableLog(boolean enable) {
    }

    public void setScaleMode(ScaleMode mode) {
        scaleMode = mode;
    }

    public void setOnRenderingStartListener(OnRenderingStartListener listener) {
        renderingStartListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        videoSizeChangedListener = listener;
    }

    public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
        loadingStatusListener = listener;
    }

    /**
     * The surface is stored, but nothing is ever drawn to it.
     */
    public void setDisplay(SurfaceHolder holder) {
        display = holder;
    }

    public void setDataSource(UrlSource source) {
        this.source = source;
        prepared = false;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * The SDK opens and decodes the URL. Here only a missing or empty URL fails, any other URL
     * loads at once, and no video size is ever reported.
     */
    public void prepare() {
        main.post(() -> {
            if (source == null || source.getUri() == null || source.getUri().isEmpty()) {
                if (errorListener != null) {
                    errorListener.onError(new ErrorInfo(ErrorInfo.ErrorCode.ERROR_DATASOURCE_EMPTYURL, "empty url", null));
                }
                return;
            }
            if (loadingStatusListener != null) {
                loadingStatusListener.onLoadingBegin();
                loadingStatusListener.onLoadingProgress(100, 0f);
                loadingStatusListener.onLoadingEnd();
            }
            prepared = true;
            if (autoPlay) {
                start();
            }
        });
    }

    public void start() {
        if (!prepared || playing) {
            return;
        }
        playing = true;
        main.post(() -> {
            if (renderingStartListener != null) {
                renderingStartListener.onRenderingStart();
            }
        });
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
        prepared = false;
    }

    public void redraw() {
    }

    public void release() {
        stop();
        main.removeCallbacksAndMessages(null);
        renderingStartListener = null;
        errorListener = null;
        videoSizeChangedListener = null;
        loadingStatusListener = null;
    }
}
