/*
 * Plays a bundled voice-volume SVGA animation for as long as volume pulses keep arriving. Each
 * addVolume appends a timestamp to pendingTimes, and the first one into an empty list starts
 * decoding the asset, which is then shown and started. The view is its own SVGA callback: every
 * repeat of the clip removes one pending entry, and a repeat that finds the list empty stops the
 * animation. Pulses that arrive while it plays therefore extend playback by one repeat each.
 */
package com.lorbevia.mango.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;
import java.util.List;

public class VolumeSvgaImageView extends SVGAImageView implements SVGACallback, SVGAParser.ParseCompletion {

    private final SVGAParser svgaLoader;
    /**
     * Only the number of entries is read; the timestamps themselves are not used.
     */
    private final List<Long> pendingTimes = new ArrayList<>();

    public VolumeSvgaImageView(Context context) {
        this(context, null);
    }

    public VolumeSvgaImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VolumeSvgaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.svgaLoader = new SVGAParser(context);
        setCallback(this);
    }

    private void enqueueVolume() {
        pendingTimes.add(System.currentTimeMillis());

        // Decodes only for the first pulse after the list has drained, while a non-empty list lets
        // the running clip absorb new pulses. Example: three quick calls decode once, and the clip
        // stops at the fourth repeat.
        if (pendingTimes.isEmpty() || pendingTimes.size() == 1) {
            svgaLoader.decodeFromAssets("svga/voice_volume.svga", this);
        }
    }

    public void addVolume() {
        enqueueVolume();
    }

    @Override
    public void onComplete(@NonNull SVGAVideoEntity videoItem) {
        // Brings back a view that was made INVISIBLE; a GONE view stays gone.
        if (getVisibility() == INVISIBLE) {
            setVisibility(VISIBLE);
        }
        SVGADrawable drawable = new SVGADrawable(videoItem);
        setImageDrawable(drawable);
        startAnimation();
    }

    @Override
    public void onError() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onFinished() {

    }

    // Each call consumes one queued volume; stops the animation once none are left.
    @Override
    public void onRepeat() {
        if (pendingTimes.isEmpty()) {
            // Stopping leaves the list empty, so the next addVolume decodes and starts again.
            if (isAnimating()) {
                stopAnimation();
            }
        } else {
            pendingTimes.remove(0);
        }
    }

    @Override
    public void onStep(int i, double v) {

    }
}
