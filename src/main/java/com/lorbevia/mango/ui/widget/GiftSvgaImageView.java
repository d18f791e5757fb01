/*
 * Each queued item is first looked up as a file in the resource cache directory and decoded from
 * disk. It is fetched by URL only when no cached file exists. The view is its own parse callback
 * and its own animation callback, so onComplete shows and starts a parsed animation. With loops
 * set to 1, the end of each play arrives in onFinished, which either loads the next entry or
 * resets the queue and hides the view.
 */
package com.lorbevia.mango.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.en.download.util.DownloadFileUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mango.cache.StoragePaths;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the entries of urls one after another, with index pointing at the current one; a failed
 * item moves the queue on through onFinished().
 */
public class GiftSvgaImageView extends SVGAImageView implements SVGACallback, SVGAParser.ParseCompletion{
    private int index;
    private URL url;
    private SVGAParser parser;
    private List<String> urls;
    private boolean playing;

    public GiftSvgaImageView(Context context) {
        this(context, null);
    }

    public GiftSvgaImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftSvgaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Playing a single loop makes onFinished fire after every item, and that is what moves the
        // queue forward.
        this.setLoops(1);
        urls = new ArrayList<>();
        parser = new SVGAParser(context);
        setCallback(this);
    }

    private void loadCurrent() {
        String currentUrl = urls.get(index);
        String basePath = StoragePaths.getResourcePath();
        String filePath = DownloadFileUtils.INSTANCE.buildFilePath(currentUrl, basePath, false);
        File file = new File(filePath);
        // A path that is empty, or that names no existing file, falls through to the network
        // branch.
        if (!TextUtils.isEmpty(filePath) && file.exists()) {
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                // The final true asks the parser to close the stream after decoding. The URL
                // string serves as the cache key.
                parser.decodeFromInputStream(fileInputStream, currentUrl, this, true);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                onFinished();
            }
        } else {
            try {
                url = new URL(currentUrl);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                url = null;
            }
            // A malformed address skips this item instead of stopping the queue.
            if (url == null) onFinished();
            else parser.decodeFromURL(url, this);
        }
    }

    @Override
    public void onComplete(@NonNull SVGAVideoEntity videoItem) {
        if (getVisibility() == INVISIBLE) setVisibility(VISIBLE);
        // A result that arrives while another animation runs, or after playing has been cleared,
        // is dropped without being shown.
        if (isAnimating() || !playing) return;
        SVGADrawable drawable = new SVGADrawable(videoItem);
        clear();
        setImageDrawable(drawable);
        startAnimation();
    }

    // Moves on to the next queued animation, or resets and hides the view when none is left
    @Override
    public void onFinished() {
        // With three urls and index 2, the test 2 < 2 fails and the queue resets. An empty list
        // gives 0 < -1, which also takes the reset branch.
        if (index < urls.size() - 1) {
            index ++;
            loadCurrent();
        }else {
            playing = false;
            urls.clear();
            index = 0;
            setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onError() {
        onFinished();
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

}
