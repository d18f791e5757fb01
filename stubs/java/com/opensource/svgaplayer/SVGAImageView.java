// Stand-in for SVGAPlayer (not served): the animation view; a renderer is not rebuilt, so it shows the SVGADrawable without drawing it and reports playback through its SVGACallback.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    public enum FillMode { Backward, Forward, Clear }

    private int loops;
    private boolean clearsAfterStop = true;
    private boolean clearsAfterDetached = true;
    private FillMode fillMode = FillMode.Forward;
    private SVGACallback callback;
    private boolean animating;
    private String loadingTag;
    private final Runnable finish = this::onPlayEnd;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public boolean getClearsAfterDetached() {
        return clearsAfterDetached;
    }

    public void setClearsAfterDetached(boolean clearsAfterDetached) {
        this.clearsAfterDetached = clearsAfterDetached;
    }

    public FillMode getFillMode() {
        return fillMode;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    /** The source a pending load is for, so a late result for an older source can be told apart. */
    public String getLoadingTag() {
        return loadingTag;
    }

    public void setLoadingTag(String loadingTag) {
        this.loadingTag = loadingTag;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setVideoItem(videoItem, new SVGADynamicEntity());
    }

    public void setVideoItem(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        if (videoItem == null) {
            setImageDrawable(null);
            return;
        }
        SVGADrawable drawable = new SVGADrawable(videoItem, dynamicItem);
        drawable.setCleared(true);
        setImageDrawable(drawable);
    }

    private SVGADrawable svgaDrawable() {
        Drawable drawable = getDrawable();
        return drawable instanceof SVGADrawable ? (SVGADrawable) drawable : null;
    }

    /** Plays from the first frame; with a finite loop count it finishes after loops x (frames / fps) seconds. */
    public void startAnimation() {
        SVGADrawable drawable = svgaDrawable();
        if (drawable == null) return;
        removeCallbacks(finish);
        drawable.setCleared(false);
        drawable.setCurrentFrame(0);
        animating = true;
        SVGAVideoEntity entity = drawable.getVideoItem();
        // Unlike SVGAPlayer, which reports every frame through onStep and every loop through
        // onRepeat, this stub only posts the end after the whole play; with loops at 0 or below
        // nothing is posted, so play lasts until stopped. Example: 20 frames at 20 fps is 1000 ms
        // a loop, so 3 loops post the end after 3000 ms.
        if (loops > 0) {
            long loopMillis = entity.getFPS() > 0 ? entity.getFrames() * 1000L / entity.getFPS() : 0;
            postDelayed(finish, loopMillis * loops);
        }
    }

    public void stepToFrame(int frame, boolean andPlay) {
        pauseAnimation();
        SVGADrawable drawable = svgaDrawable();
        if (drawable == null) return;
        drawable.setCleared(false);
        drawable.setCurrentFrame(frame);
        // Playing on resets to frame 0 and times all loops from there, unlike SVGAPlayer, which
        // resumes from the stepped frame.
        if (andPlay) startAnimation();
    }

    public void stepToPercentage(double percentage, boolean andPlay) {
        SVGADrawable drawable = svgaDrawable();
        if (drawable != null) stepToFrame((int) (drawable.getVideoItem().getFrames() * percentage), andPlay);
    }

    private void onPlayEnd() {
        animating = false;
        SVGADrawable drawable = svgaDrawable();
        if (drawable != null) {
            int frames = drawable.getVideoItem().getFrames();
            if (callback != null) callback.onStep(Math.max(frames - 1, 0), 1.0);
            if (fillMode == FillMode.Backward) drawable.setCurrentFrame(0);
            else if (fillMode == FillMode.Forward) drawable.setCurrentFrame(Math.max(frames - 1, 0));
            if (clearsAfterStop || fillMode == FillMode.Clear) drawable.setCleared(true);
        }
        if (callback != null) callback.onFinished();
    }

    public void pauseAnimation() {
        stopAnimation(false);
        if (callback != null) callback.onPause();
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        removeCallbacks(finish);
        animating = false;
        SVGADrawable drawable = svgaDrawable();
        if (drawable != null) drawable.setCleared(clear);
    }

    public void clear() {
        SVGADrawable drawable = svgaDrawable();
        if (drawable != null) drawable.setCleared(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation(clearsAfterDetached);
    }
}
