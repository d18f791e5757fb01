/*
 * Wraps an AliPlayer for a stream URL, attaches it to a surface through a SurfaceHolder callback
 * and reports playback state to LivePlayerStateLiveData. play sets the source and prepares with
 * auto-play. onError reports PLAY_FAIL and schedules a delayed replay through CountdownHandler,
 * which calls back into handleCountdown; onRenderingStart reports PLAY_SUCCESS and resets the
 * retry count. release frees the player and handler, and redraw is the only method that checks for
 * that.
 */
package com.lorbevia.mango.player;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;
import com.lorbevia.mango.data.model.LivePlayerState;
import com.lorbevia.mango.data.model.manager.LivePlayerStateLiveData;
import com.lorbevia.mango.util.Logger;

import java.lang.ref.WeakReference;

public class LivePlayer implements IPlayer.OnRenderingStartListener, IPlayer.OnErrorListener, com.aliyun.player.IPlayer.OnVideoSizeChangedListener, IPlayer.OnLoadingStatusListener {
    private static final String TAG = "LivePlayer";
    /**
     * RETRY is the message what-code for a pending retry, TIMEOUT its delay in milliseconds, and
     * RETRY_COUNT the count above which errors stop scheduling retries.
     */
    private static final int RETRY = 0;
    private static final int RETRY_COUNT = 10;
    private static final int TIMEOUT = 3000;
    private AliPlayer mPlayer;
    private String mUrl;
    private CountdownHandler mHandler;
    private SurfaceHolder.Callback mCallback;
    private int mRetryCount;
    private int mSurfaceViewChangeWidth;
    private int mSurfaceViewChangeHeight;
    private OnVideoRenderedListener mOnVideoRenderedListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;

    public interface OnVideoRenderedListener {
        void onVideoRendered();
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height);
    }

    public LivePlayer(Context context) {
        // The default Handler constructor binds to the calling thread's Looper, so the player must
        // be created on a thread that has one.
        mHandler = new CountdownHandler(this);
        mPlayer = AliPlayerFactory.createAliPlayer(context);
        mPlayer.enableLog(false);
        mPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        mPlayer.setOnRenderingStartListener(this);
        mPlayer.setOnLoadingStatusListener(this);
        mPlayer.setOnVideoSizeChangedListener(this);
        mPlayer.setOnErrorListener(this);
        // The player gets a display only through surfaceCreated, so this callback has to be
        // registered via setDisplay before the surface is created; a surface that already exists
        // does not trigger it.
        mCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                mPlayer.setDisplay(surfaceHolder);
                Logger.logInfo(TAG, "surfaceCreated");
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                Logger.logInfo("surfaceChanged", "format: " + format + "  width:  " + width + "  height:  " + height);
                // Skips the redraw when the size repeats. The stored size is reset in
                // surfaceDestroyed, so a recreated surface always redraws.
                if (mSurfaceViewChangeWidth == width && mSurfaceViewChangeHeight == height) {
                    return;
                }
                mSurfaceViewChangeWidth = width;
                mSurfaceViewChangeHeight = height;
                // 尺寸变化后重绘画面
                mPlayer.redraw();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                mPlayer.setDisplay(null);
                mSurfaceViewChangeWidth = 0;
                mSurfaceViewChangeHeight = 0;
            }
        };
    }

    public void setDisplay(SurfaceHolder holder) {
        holder.addCallback(mCallback);
    }

    public void removeSurfaceCallback(SurfaceHolder holder) {
        holder.removeCallback(mCallback);
    }

    private void retry() {
        play(mUrl);
    }

    public void play(String url) {
        if (TextUtils.isEmpty(url)) {
            Logger.logError(TAG, "Url is empty.");
            return;
        }
        // mUrl is kept so that retry can replay the same stream after an error.
        mUrl = url;
        Logger.logInfo(TAG, String.format("Url: %s", url));
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        mPlayer.setDataSource(urlSource);
        // 准备完成后自动播放
        mPlayer.setAutoPlay(true);
        mPlayer.prepare();
    }

    public void start() {
        mPlayer.start();
    }

    public void pause() {
        mPlayer.pause();
    }

    public void stop() {
        // Dropping the pending retry keeps a scheduled replay from restarting playback after stop.
        mHandler.removeMessages(RETRY);
        mPlayer.stop();
    }

    public void release() {
        // Pending messages are removed before the handler and player are nulled, so no queued
        // retry reaches a released player.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        mPlayer.release();
        mPlayer = null;
    }

    public void redraw(){
        if (mPlayer!=null) {
            mPlayer.redraw();
        }
    }

    @Override
    public void onRenderingStart() {
        Logger.logInfo(TAG, "onRenderingStart");
        // A successful render ends the error streak, so a later failure gets the full retry
        // allowance again.
        mRetryCount = 0;
        LivePlayerStateLiveData.getInstance().setState(LivePlayerState.PLAY_SUCCESS);
        if (mOnVideoRenderedListener != null) {
            mOnVideoRenderedListener.onVideoRendered();
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        Logger.logInfo(TAG, String.format("onError, code:%s, msg:%s, extra:%s", errorInfo.getCode().toString(), errorInfo.getMsg(), errorInfo.getExtra()));
        LivePlayerStateLiveData.getInstance().setState(LivePlayerState.PLAY_FAIL);

        // Retries continue while mRetryCount is 0 through 10. Starting from 0, eleven retries
        // raise it to 11, and the next error stops here, leaving PLAY_FAIL as the last state.
        if(mRetryCount > RETRY_COUNT){
            return;
        }
        // Each error schedules one delayed RETRY message; handleCountdown increments the count
        // before replaying.
        mHandler.sendEmptyMessageDelayed(RETRY, TIMEOUT);
    }

    @Override
    public void onLoadingBegin() {
        Logger.logInfo(TAG, "onLoadingBegin");
    }

    @Override
    public void onLoadingProgress(int progress, float kbps) {
        Logger.logInfo(TAG, String.format("onLoadingProgress, progress: %d", progress));
    }

    @Override
    public void onLoadingEnd() {
        Logger.logInfo(TAG, "onLoadingEnd");
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        Logger.logInfo(TAG, String.format("onVideoSizeChanged, width:%d, height: %d", width, height));
        if (mOnVideoSizeChangedListener != null) {
            mOnVideoSizeChangedListener.onVideoSizeChanged(width, height);
        }
    }

    public void setOnVideoRenderedListener(OnVideoRenderedListener listener) {
        mOnVideoRenderedListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    private void handleCountdown() {
        mRetryCount++;
        retry();
    }

    private static class CountdownHandler extends Handler {
        private final WeakReference<LivePlayer> mPlayerRef;

        CountdownHandler(LivePlayer player) {
            // The weak reference lets the LivePlayer be garbage collected while a delayed retry is
            // still queued; once it is gone, the message is ignored.
            this.mPlayerRef = new WeakReference(player);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            LivePlayer player = this.mPlayerRef.get();
            if (player != null) {
                player.handleCountdown();
            }
        }
    }
}
