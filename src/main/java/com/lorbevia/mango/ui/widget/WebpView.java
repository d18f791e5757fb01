/*
 * Plays queued animated WebP items one at a time, each in a fresh full-size SimpleDraweeView added
 * to this layout. Each item is loaded from a locally stored copy when one exists; otherwise it is
 * loaded from its URL while a download into the resource directory is requested. Once Fresco hands
 * back an animated drawable, the animation is limited to a single loop and started, and a message
 * is posted to run after the item's duration. That message, like a load failure, hides the view,
 * removes the drawee and takes the next item from the head of the queue.
 */
package com.lorbevia.mango.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * <b>WebpView</b> webp播放控件
 */
public class WebpView extends FrameLayout {

    /**
     * One queued animation: its URL and how long it stays on screen, in milliseconds, before the
     * view resets.
     */
    public static class WebpItem {
        private long duration;
        private String url;

        public long getDuration() {
            return duration;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * <b>LoopCountBackend</b> webp循环次数
     */
    public static class LoopCountBackend extends AnimationBackendDelegate {

        /**
         * Loop count reported to Fresco in place of the wrapped backend's value; WebpView passes 1
         * so the animation runs once.
         */
        private final int loopCount;

        public LoopCountBackend(@Nullable AnimationBackend backend, int loopCount) {
            super(backend);
            this.loopCount = loopCount;
        }

        /**
         * Only the loop count is overridden; every other backend call goes through the delegate to
         * the wrapped backend.
         */
        @Override
        public int getLoopCount() {
            return loopCount;
        }
    }

    /**
     * Holds the view through a WeakReference, so a pending delayed message does not keep a
     * detached WebpView reachable.
     */
    public static class WebpHandler extends Handler {

        private final WeakReference<WebpView> webpViewRef;

        public WebpHandler(WebpView webpView) {
            webpViewRef = new WeakReference<>(webpView);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            WebpView webpView = webpViewRef.get();
            // Message code 1 is the end-of-duration signal posted by startWebp; other codes and a
            // collected view are ignored.
            if (webpView != null && msg.what == 1) {
                webpView.reset();
            }
        }
    }

    private final Context context;
    /**
     * FIFO queue of items still to play; playNext removes from index 0.
     */
    private List<WebpItem> pendingWebps;
    private WebpHandler handler;
    /**
     * Starts false. While it is set, startWebp returns without adding or showing anything.
     */
    private boolean paused = false;

    /**
     * Drawable of the most recent successful load, replaced on each new one.
     */
    private AnimatedDrawable2 animatedDrawable;

    public WebpView(Context context) {
        this(context, null);
    }

    public WebpView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("HandlerLeak")
    public WebpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.pendingWebps = new ArrayList<>();
        this.handler = new WebpHandler(this);
    }

    /**
     * Runs when an item's duration ends: the view is hidden and cleared before the next item is
     * started, so at most one drawee is a child at a time.
     */
    private void reset() {
        setVisibility(View.INVISIBLE);
        removeAllViews();
        playNext();
    }

    private boolean isInvalid(WebpItem webpItem) {
        return webpItem == null
                || TextUtils.isEmpty(webpItem.getUrl())
                || !webpItem.getUrl().matches("^http\\S+.webp$");
    }

    /**
     * Returns with no effect while paused or when the item fails isInvalid, so such an item is
     * dropped without advancing the queue.
     */
    private void startWebp(WebpItem webpItem) {
        if (paused) {
            return;
        }
        if (isInvalid(webpItem)) {
            return;
        }
        setVisibility(View.VISIBLE);
        DraweeView<GenericDraweeHierarchy> draweeView = new SimpleDraweeView(getContext());
        addView(draweeView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        );
        final String url = webpItem.getUrl();
        // Maps the URL to its file path under the resource directory; a file there is treated as
        // an already downloaded copy.
        String filePath = DownloadFileUtils.INSTANCE.buildFilePath(url, StoragePaths.getResourcePath(), false);
        final File file = new File(filePath);
        Uri uri;
        // The file URI is used only if the path is non-empty and the file exists; otherwise the
        // network URL is shown and a download to the same directory is requested for later plays.
        if ((!TextUtils.isEmpty(filePath)) && file.exists()) {
            uri = FileUris.getUriForFile(context, file);
        } else {
            uri = Uri.parse(url);
            FileDownloader.Companion.getInstance().download(url, StoragePaths.getResourcePath());
        }
        // Holds the item's duration, which both log lines print as the millisecond value.
        final long startTime = webpItem.getDuration();
        DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        super.onFailure(id, throwable);
                        Logger.logError("WebpView", String.format(
                                Locale.getDefault(), "start webp failed, millisecond:%d, url: %s",
                                startTime, url));
                        // On failure the drawee is removed and the next item starts at once, so
                        // one bad URL does not stall the queue.
                        removeAllViews();
                        setVisibility(INVISIBLE);
                        playNext();
                    }

                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                        super.onFinalImageSet(id, imageInfo, anim);

                        // Playback and the reset message happen only for an AnimatedDrawable2
                        // result; any other result is left on screen without a scheduled reset.
                        if (anim instanceof AnimatedDrawable2) {
                            Logger.logInfo("WebpView", String.format(
                                    Locale.getDefault(), "start webp succeed, millisecond:%d, url: %s",
                                    startTime, url));
                            animatedDrawable = (AnimatedDrawable2) anim;
                            // 设置动画播放一次
                            final LoopCountBackend backend = new LoopCountBackend(
                                    animatedDrawable.getAnimationBackend(), 1);
                            // Swapping in the one-loop backend before start() makes the animation
                            // stop after a single pass.
                            animatedDrawable.setAnimationBackend(backend);
                            animatedDrawable.start();
                            if (handler != null) {
                                // The reset is timed by the item's duration, not by the
                                // animation's length, so a long animation is cut off and a short
                                // one stays on its last frame until the delay ends.
                                handler.sendEmptyMessageDelayed(1, webpItem.getDuration());
                            }
                        }
                    }
                }).build();
        draweeView.setController(draweeController);
    }

    /**
     * Does nothing when the queue is empty, leaving the view hidden after a reset or failure.
     */
    private void playNext() {
        if (pendingWebps != null && pendingWebps.size() > 0) {
            Logger.logInfo("WebpView", "start next webp");
            startWebp(pendingWebps.remove(0));
        }
    }
}
