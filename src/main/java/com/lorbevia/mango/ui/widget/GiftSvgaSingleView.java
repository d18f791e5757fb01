/*
 * Plays one SVGA animation for a URL and reports its start and end through AnimEndListener.
 * playUrl uses the cached file when it exists and otherwise downloads into the resource directory,
 * moving back to the main thread on either outcome. A finished download is played only while a
 * lifecycle owner is set and not destroyed. A failed download, a decode error, a missing file,
 * stop() and the natural end of playback all report through notifyAnimEnd.
 */
package com.lorbevia.mango.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.en.download.DownloadListener2;
import com.en.download.core.FileDownloader;
import com.en.download.util.DownloadFileUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mango.cache.StoragePaths;
import com.lorbevia.mango.util.ThreadManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class GiftSvgaSingleView extends SVGAImageView implements SVGACallback {
    private LifecycleOwner lifecycleOwner;
    private AnimEndListener listener;

    public GiftSvgaSingleView(Context context) {
        this(context, null);
    }

    public GiftSvgaSingleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftSvgaSingleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // One loop means playback ends after a single pass, and onFinished reports that end.
        this.setLoops(1);
        setCallback(this);
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public void playUrl(String url){
        loadUrl(url);
    }

    private  void loadUrl(String url) {
        String basePath = StoragePaths.getResourcePath();
        // Maps the URL to its expected file path under the resource directory. The same File is
        // the one played after a download succeeds.
        String filePath = DownloadFileUtils.INSTANCE.buildFilePath(url, basePath, false);
        File file = new File(filePath);
        if (!TextUtils.isEmpty(filePath) && file.exists()) {
            playFile(file, url);
        } else {
            FileDownloader.getInstance().downloadWithListener(url, basePath, new DownloadListener2() {
                @Override
                public void onDownloadStart(@NonNull String url, long startLen, long totalLen) {
                }

                @Override
                public void onDownloadFailure(@NonNull String url, @Nullable String errorMsg) {
                    // Download callbacks are posted to the main thread because ending or starting
                    // the animation touches the view.
                    ThreadManager.getInstance().runOnMainThread(() -> endAnimation());
                }

                @Override
                public void onDownloadSuccess(@NonNull String url, @Nullable Uri uri, @Nullable String filePath) {
                    ThreadManager.getInstance().runOnMainThread(() -> showFile(file, url));
                }

                private void showFile(File file, String url) {
                    // Without a lifecycle owner there is no way to tell whether the host is still
                    // alive, so the download is reported as ended instead of played. This also
                    // happens after the view is detached, because detaching clears the owner.
                    if (lifecycleOwner == null) {
                        notifyAnimEnd();
                        return;
                    }
                    Lifecycle.State state = lifecycleOwner.getLifecycle().getCurrentState();
                    // A destroyed owner gets neither playback nor an end notification.
                    if (state != Lifecycle.State.DESTROYED) {
                        playFile(file, url);
                    }
                }

                private void endAnimation() {
                    notifyAnimEnd();
                }
            });
        }
    }

    public void notifyAnimEnd(){
        if(listener!=null) listener.onAnimEnd();
    }

    public void playFile(File file,String url){
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            SVGAParser.shareParser().decodeFromInputStream(fileInputStream, url, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    // A null result returns quietly, with no start or end reported.
                    if(videoItem==null) return;
                    GiftSvgaSingleView.this.clear();
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    GiftSvgaSingleView.this.setImageDrawable(drawable);
                    GiftSvgaSingleView.this.startAnimation();
                    // onStart is reported only after the drawable is set and the animation has
                    // begun.
                    if(listener!=null) listener.onStart();
                }

                @Override
                public void onError() {
                    notifyAnimEnd();
                }
            }, true, null, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            notifyAnimEnd();
        }
    }

    public void stop(){
        // The end is reported before stopping, so the listener hears about it even when nothing
        // was animating.
        notifyAnimEnd();
        if(isAnimating()) stopAnimation();
        clear();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onStep(int frame, double percentage) {
    }

    @Override
    public void onFinished() {
        notifyAnimEnd();
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the owner makes a download that completes after detach end with onAnimEnd
        // instead of playing on a detached view.
        lifecycleOwner = null;
    }

    public void setOnAnimEndListener(AnimEndListener listener) {
        this.listener = listener;
    }

    public interface AnimEndListener{
        void onStart();
        void onAnimEnd();
    }
}
