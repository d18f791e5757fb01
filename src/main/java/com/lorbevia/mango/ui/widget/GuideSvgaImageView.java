/*
 * Plays a one-shot guide animation that either decodes an SVGA or loads a plain image into this
 * view. load is accepted only once per instance and sends the source through loadSource, which
 * reads a cached .svga file when one exists under the resource path and otherwise decodes from the
 * URL. The view is its own parse callback and player callback: onComplete makes the view visible
 * and starts playback, and every failure path ends in onFinished.
 */
package com.lorbevia.mango.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.en.download.util.DownloadFileUtils;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.lorbevia.mango.cache.StoragePaths;
import com.lorbevia.mango.loader.image.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * A custom SVGAImageView that plays an svga animation, from a local file or a URL, or shows a plain image.
 * <p/>
 * Call {@link #load(String)} to load a svga or image resource.
 *
 */
public class GuideSvgaImageView extends SVGAImageView implements SVGACallback, SVGAParser.ParseCompletion {
    /**
     * One-shot guard set by the first load. onComplete also checks it before it starts playback.
     */
    private boolean loaded;
    /**
     * URL of the last remote SVGA decode, or null when the source could not be parsed as a URL.
     */
    private URL sourceUrl;
    private SVGAParser svgaParser;

    public GuideSvgaImageView(Context context) {
        this(context, null);
    }

    public GuideSvgaImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideSvgaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        svgaParser = new SVGAParser(context);
        setCallback(this);
    }

    /**
     * The source must not be null. ".svga" sources use a cached file under the resource path when
     * one exists, otherwise the URL. A malformed URL goes to onFinished() and stops. Anything else is
     * loaded as a plain image.
     */
    private void loadSource(String source) {
        // The cached file path is derived from the source and the resource directory, so a file
        // already downloaded for the same source is used before the network.
        if (source.endsWith(".svga")) {
            String buildResName =
                    DownloadFileUtils.INSTANCE.buildFilePath(source, StoragePaths.getResourcePath(), false);
            File resFile = new File(buildResName);
            // An empty path or a missing file falls back to the network.
            if (TextUtils.isEmpty(buildResName) || !resFile.exists()) {
                try {
                    sourceUrl = new URL(source);
                }
                catch (MalformedURLException e) {
                    e.printStackTrace();
                    sourceUrl = null;
                }
                if (sourceUrl == null) {
                    // A malformed URL ends the load at once through onFinished, so no decode is
                    // started.
                    onFinished();
                    return;
                }
                svgaParser.decodeFromURL(sourceUrl, this);
            }
            else {
                try {
                    FileInputStream fis = new FileInputStream(resFile);
                    // The source string is passed along with the stream, so the parser has a key
                    // for the decoded file.
                    svgaParser.decodeFromInputStream(fis, source, this, true);
                }
                catch (FileNotFoundException e) {
                    e.printStackTrace();
                    onFinished();
                }
            }
        }
        else {
            // Any source that does not end in .svga, such as a PNG link, is handed to the image
            // loader and never reaches onComplete.
            new ImageLoader.Builder(getContext())
                    .build()
                    .load(source, this);
        }
    }

    /**
     * Only the first call does anything, and later calls are ignored even with a different source.
     * The source must not be null, because loadSource calls endsWith on it.
     */
    public void load(String source) {
        if (!loaded) {
            loaded = true;
            loadSource(source);
        }
    }

    @Override
    public void onComplete(@NonNull SVGAVideoEntity videoItem) {
        // The view may be laid out INVISIBLE until content arrives, and it is revealed here once
        // decoding succeeds.
        if (getVisibility() == INVISIBLE) {
            setVisibility(VISIBLE);
        }
        // Skips playback if an animation is already running, so a late callback cannot replace it.
        if (!isAnimating() && loaded) {
            SVGADrawable drawable = new SVGADrawable(videoItem);
            setImageDrawable(drawable);
            startAnimation();
        }
    }

    @Override
    public void onStep(int i, double v) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onRepeat() {

    }

    /**
     * Parse failures share the end point used for malformed URLs and missing files.
     */
    @Override
    public void onError() {
        onFinished();
    }

    @Override
    public void onFinished() {

    }
}
