/*
 * A single-pass SVGA animation view that plays from a URL string, decoding a locally cached copy
 * when present and otherwise fetching remotely. A loading flag blocks overlapping play() calls.
 * Playback end, a parse error and local failures all run through onFinished() into
 * finishAnimation(). That method clears the flag and notifies an optional listener, which
 * completes one play cycle.
 */
package com.lorbevia.mango.ui.widget.svgaview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.en.download.util.DownloadFileUtils;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mango.cache.StoragePaths;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;

public class SeatEmojiView extends SVGAImageView implements SVGACallback, SVGAParser.ParseCompletion{
    private final SVGAParser parser;
    private boolean loading;
    /**
     * May stay null; finishAnimation() checks for null before calling it.
     */
    private OnAnimEndListener animEndListener;

    public SeatEmojiView(Context context) {
        this(context, null);
    }

    public SeatEmojiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeatEmojiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Limits each animation to one pass, so it finishes on its own instead of looping.
        setLoops(1);
        parser = new SVGAParser(context);
        // Routes the playback callbacks below to this view, including the end-of-animation call
        // that releases loading.
        setCallback(this);
    }

    // Parses the locally cached file when present, otherwise loads from the URL.
    private void loadSvga(final String url) {
        String localPath = DownloadFileUtils.INSTANCE.buildFilePath(url, StoragePaths.getResourcePath(), false);
        File localPathFile = new File(localPath);
        // The cached file is opened only when the path is non-empty and the file exists; otherwise
        // the URL is parsed.
        if (!TextUtils.isEmpty(localPath) && localPathFile.exists()) {
            try {
                FileInputStream fileInputStream = new FileInputStream(localPathFile);
                parser.decodeFromInputStream(fileInputStream, url, this, true);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                onFinished();
            }

        } else {
            URL locationUrl;
            try {
                locationUrl = new URL(url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                locationUrl = null;
            }

            // A malformed string ends the cycle at once, so the listener fires without any network
            // request.
            if (locationUrl == null) {
                onFinished();
                return;
            }

            parser.decodeFromURL(locationUrl, this);
        }
    }

    /**
     * A new url is ignored until finishAnimation() clears loading, via onFinished(), onError() or a direct
     * call. A failed file open or a malformed URL also goes through onFinished(), so the listener still
     * fires.
     */
    public void play(String url) {
        if (!loading) {
            loading = true;
            loadSvga(url);
        }
    }

    @Override
    public void onComplete(@NonNull SVGAVideoEntity videoItem) {
        // Unlike play(), this does not check loading, so a parse result arriving after
        // finishAnimation() still plays.
        SVGADrawable drawable = new SVGADrawable(videoItem);
        setImageDrawable(drawable);
        startAnimation();
    }

    @Override
    public void onFinished() {
        finishAnimation();
    }

    /**
     * Clears loading before notifying, so a listener that calls play() again from onAnimEnd() is
     * accepted rather than ignored.
     */
    public void finishAnimation() {
        loading = false;
        if(animEndListener != null){
            animEndListener.onAnimEnd();
        }
    }

    @Override
    public void onStep(int currentFrame, double percentage) {

    }

    @Override
    public void onRepeat() {

    }

    @Override
    public void onError() {
        // Errors take the same path as a normal end, so the caller sees a single completion signal
        // either way.
        onFinished();
    }

    @Override
    public void onPause() {

    }

    public void setOnAnimEndListener(OnAnimEndListener animEndListener){
        this.animEndListener = animEndListener;
    }

    /**
     * Called once per ended cycle, whether the animation played, the parse failed or the URL was
     * malformed.
     */
    public interface OnAnimEndListener{
        void onAnimEnd();
    }
}
