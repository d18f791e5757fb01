/*
 * An SVGA animation view that plays from a URL string, decoding a locally cached copy when one
 * exists and otherwise fetching remotely. It is its own playback callback and parse-completion
 * target. play() sets a loading flag and starts a load. onComplete() then shows the view and
 * starts the animation only while that flag holds, and reset() clears the flag and stops playback.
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

public class ButtonSvgaImageView extends SVGAImageView implements SVGACallback, SVGAParser.ParseCompletion {
    /**
     * Set only on the remote branch of loadSvga. It keeps the last parsed URL, or null after a
     * malformed string.
     */
    private URL url;
    private final SVGAParser parser;
    /**
     * A reset() before the parse finishes makes onComplete() skip starting the animation, so that
     * late result is dropped.
     */
    private boolean loading;

    public ButtonSvgaImageView(Context context) {
        this(context, null);
    }

    public ButtonSvgaImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButtonSvgaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Each view owns its parser. setCallback(this) routes playback events to the empty
        // overrides below.
        parser = new SVGAParser(context);
        setCallback(this);
    }

    // Parses the locally cached file when present, otherwise loads from the URL.
    private void loadSvga(final String url) {
        String localPath = DownloadFileUtils.INSTANCE.buildFilePath(url, StoragePaths.getResourcePath(), false);
        File localPathFile = new File(localPath);
        // The cached file is used only when the built path is non-empty and exists on disk. Any
        // other case falls through to the URL branch.
        if (!TextUtils.isEmpty(localPath) && localPathFile.exists()) {
            try {
                FileInputStream fileInputStream = new FileInputStream(localPathFile);
                parser.decodeFromInputStream(fileInputStream, url, this, true);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                onFinished();
            }

        } else {
            // The parsed URL is kept in the url field. It becomes null when the string is
            // malformed, and loading then ends through onFinished().
            try {
                this.url = new URL(url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                this.url = null;
            }

            if (this.url == null) {
                onFinished();
                return;
            }

            parser.decodeFromURL(this.url, this);
        }
    }

    /**
     * Calls are ignored while loading is true, and only reset() clears it. onFinished() and onError() are
     * empty here, so a failed load leaves loading set until reset() is called.
     */
    public void play(String url) {
        if (!loading) {
            loading = true;
            loadSvga(url);
        }
    }

    @Override
    public void onError() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStep(int currentFrame, double percentage) {

    }

    @Override
    public void onRepeat() {

    }

    @Override
    public void onFinished() {
    }

    /**
     * Clears the flag first so that the next play() call is accepted even if nothing is animating.
     */
    public void reset() {
        loading = false;
        if (isAnimating()) {
            stopAnimation();
        }
    }

    @Override
    public void onComplete(@NonNull SVGAVideoEntity videoItem) {
        // Only INVISIBLE is switched back. A view set to GONE stays GONE but still starts
        // animating.
        if (getVisibility() == INVISIBLE) {
            setVisibility(VISIBLE);
        }

        // A result that arrives while an animation is already running is ignored rather than
        // replacing it.
        if (!isAnimating() && loading) {
            SVGADrawable drawable = new SVGADrawable(videoItem);
            setImageDrawable(drawable);
            startAnimation();
        }
    }
}
