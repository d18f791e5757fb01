/*
 * Plays one animated WebP at a time for a set time, then hides itself and tells a listener. play
 * rejects infos whose URL fails the pattern check, ending at once with onAnimEnd, and ignores
 * calls while a play is in progress. Otherwise startPlay adds a fresh drawee view and loads the
 * image through Fresco, using a cached local file when present or else the network URL while a
 * download into the resource directory starts. Once the image is set, the animation runs one loop
 * and a handler message scheduled for the info's millis calls finishAnimation, while a load
 * failure calls it at once. stop and release end a play without notifying the listener.
 */
package com.lorbevia.mango.ui.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.en.download.core.FileDownloader;
import com.en.download.util.DownloadFileUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.backend.AnimationBackend;
import com.facebook.fresco.animation.backend.AnimationBackendDelegate;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.imagepipeline.image.ImageInfo;
import com.lorbevia.mango.cache.StoragePaths;
import com.lorbevia.mango.util.FileUris;
import com.lorbevia.mango.util.Logger;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Locale;

public class WebpSingleView extends FrameLayout {

    private final Context context;
    /**
     * Delivers the timed finish message; release sets it to null.
     */
    private WebpHandler handler;
    /**
     * Last animated drawable loaded, kept so stop can halt it.
     */
    private AnimatedDrawable2 animDrawable;

    private AnimEndListener animEndListener;

    /**
     * True from play until finishAnimation or stop, and used to block overlapping plays.
     */
    private boolean playing;

    public WebpSingleView(Context context) {
        this(context, null);
    }

    public WebpSingleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebpSingleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        handler = new WebpHandler(this);
    }

    private boolean isInvalid(WebpInfo webpInfo) {
        if (webpInfo == null || TextUtils.isEmpty(webpInfo.getUrl())
                || !webpInfo.getUrl().matches("^http\\S+.webp$")) {
            return true;
        }
        return false;
    }

    private void startPlay(WebpInfo webpInfo) {
        setVisibility(VISIBLE);
        DraweeView<GenericDraweeHierarchy> draweeView = new SimpleDraweeView(getContext());
        // -1 is MATCH_PARENT for both sides. A new view is added for every play and removed when
        // the play ends.
        addView(draweeView, new ViewGroup.LayoutParams(-1, -1));

        String url = webpInfo.getUrl();
        // Cache path derived from the URL inside the shared resource directory.
        String localPath = DownloadFileUtils.INSTANCE.buildFilePath(url, StoragePaths.getResourcePath(), false);
        Uri uri;
        File file = new File(localPath);
        // A cached file is used when present. Otherwise the image streams from the URL while the
        // download fills the cache for later plays.
        if (!TextUtils.isEmpty(localPath) && file.exists()) {
            uri = FileUris.getUri(context, file);
        } else {
            uri = Uri.parse(url);
            FileDownloader.Companion.getInstance().download(url, StoragePaths.getResourcePath());
        }

        final long millis = webpInfo.getMillis();
        DraweeController build = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setControllerListener(new BaseControllerListener<ImageInfo>() {

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        super.onFailure(id, throwable);
                        Logger.logError("WebpSingleView", String.format(Locale.getDefault(), "start webp failed, millisecond:%d, url: %s", millis, url));
                        // A failure ends the play at once so the listener can move on.
                        finishAnimation();
                    }

                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        super.onFinalImageSet(id, imageInfo, animatable);
                        if (animatable instanceof AnimatedDrawable2) {
                            Logger.logInfo("WebpSingleView", String.format(Locale.getDefault(), "start webp succeed, millisecond:%d, url: %s", millis, url));
                            animDrawable = (AnimatedDrawable2) animatable;
                            // Wraps the backend so the animation plays one loop instead of the
                            // file's own loop count.
                            animDrawable.setAnimationBackend(new LoopCountBackend(animDrawable.getAnimationBackend(), 1));
                            animDrawable.start();
                            if (handler != null) {
                                // Message 1 ends the play after millis, regardless of the
                                // animation's own length, and WebpHandler maps it to
                                // finishAnimation.
                                handler.sendEmptyMessageDelayed(1, webpInfo.getMillis());
                            }
                        } else if (handler != null) {
                            // A still image has no animation, but the play still ends after millis.
                            handler.sendEmptyMessageDelayed(1, webpInfo.getMillis());
                        }
                    }
                }).build();

        draweeView.setController(build);
    }

    public void finishAnimation() {
        this.playing = false;
        setVisibility(INVISIBLE);
        // Drops the drawee view added by startPlay.
        removeAllViews();

        if (animEndListener != null) {
            animEndListener.onAnimEnd();
        }
    }

    public void release() {
        // With the handler cleared afterwards, onFinalImageSet schedules no finish message.
        stop();
        if (handler != null) {
            handler = null;
        }
    }

    public void stop() {
        playing = false;

        if (handler != null) {
            // Removes any pending finish message, so stop does not lead to onAnimEnd.
            handler.removeCallbacksAndMessages(null);
        }

        if (animDrawable != null && animDrawable.isRunning()) {
            animDrawable.stop();
        }

        if (getChildCount() > 0) {
            removeAllViews();
        }
    }

    public void play(WebpInfo info) {
        if (isInvalid(info)) {
            // An invalid info still reports the end, so a caller that advances on onAnimEnd moves
            // on.
            if (animEndListener != null) {
                animEndListener.onAnimEnd();
            }
            return;
        }

        // A play requested while another runs is dropped, not queued.
        if (!this.playing) {
            this.playing = true;
            startPlay(info);
        }
    }

    public void setOnAnimEndListener(AnimEndListener listener) {
        this.animEndListener = listener;
    }

    public static class WebpHandler extends Handler {

        /**
         * A weak reference, so a delayed message does not keep the view reachable after it is
         * discarded.
         */
        private final WeakReference<WebpSingleView> viewRef;

        /**
         * The no-argument Handler constructor binds to the looper of the thread that creates the
         * view.
         */
        public WebpHandler(WebpSingleView refs) {
            viewRef = new WeakReference<>(refs);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            WebpSingleView view = viewRef.get();
            if (view == null) {
                return;
            }

            // Only what 1, sent from onFinalImageSet, is handled.
            if (msg.what == 1) {
                view.finishAnimation();
            }
        }
    }

    /**
     * Delegates everything to the wrapped backend except the loop count.
     */
    public static class LoopCountBackend extends AnimationBackendDelegate {

        private final int loopCount;

        public LoopCountBackend(@Nullable AnimationBackend animationBackend, int loopCount) {
            super(animationBackend);
            this.loopCount = loopCount;
        }

        @Override
        public int getLoopCount() {
            return loopCount;
        }
    }

    public interface AnimEndListener {
        void onAnimEnd();
    }

    /**
     * url is the WebP address. millis is how long the play lasts before finishAnimation, counted
     * from when the image is set.
     */
    public static class WebpInfo {

        private final String url;
        private final long millis;

        public WebpInfo(String url, long millis) {
            this.url = url;
            this.millis = millis;
        }

        public long getMillis() {
            return millis;
        }

        public String getUrl() {
            return url;
        }
    }
}
