// Stand-in for Fresco (native, SoLoader can't load on the JVM): an animated drawable (draws nothing) that runs and stops.
package com.facebook.fresco.animation.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import com.facebook.fresco.animation.backend.AnimationBackend;

/**
 * Start and stop only flip a running flag; drawing, alpha and colour filter do nothing, and
 * opacity reports transparent.
 */
public class AnimatedDrawable2 extends Drawable implements Animatable {
    private AnimationBackend animationBackend;
    private boolean running;

    public AnimatedDrawable2(AnimationBackend animationBackend) {
        this.animationBackend = animationBackend;
    }

    public AnimationBackend getAnimationBackend() {
        return animationBackend;
    }

    public void setAnimationBackend(AnimationBackend animationBackend) {
        this.animationBackend = animationBackend;
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
