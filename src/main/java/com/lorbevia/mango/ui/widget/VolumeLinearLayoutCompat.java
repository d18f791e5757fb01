/*
 * A linear layout that fades itself in and out over 200 ms each, switching visibility around the
 * alpha changes and telling a listener when either fade finishes. It also reports every touch
 * event that reaches it, before its children see it.
 */
package com.lorbevia.mango.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

public class VolumeLinearLayoutCompat extends LinearLayoutCompat {

    private ObjectAnimator fadeInAnimator;
    private ObjectAnimator fadeOutAnimator;

    private VolumeEventListener eventListener;

    public VolumeLinearLayoutCompat(@NonNull Context context) {
        this(context, null);
    }

    public VolumeLinearLayoutCompat(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VolumeLinearLayoutCompat(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAnimators();
    }

    private void initAnimators() {
        // Always starts from alpha 0, so calling fadeIn on a fully shown view jumps it to
        // transparent and fades it back.
        fadeInAnimator = ObjectAnimator.ofFloat(this, "alpha", 0, 1);
        fadeInAnimator.setInterpolator(new LinearInterpolator());
        fadeInAnimator.setDuration(200);
        fadeInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                // Needed because fadeOut leaves the view INVISIBLE, and changing alpha alone would
                // not bring it back.
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // The view is made visible as the fade-in starts; onShown and onHidden fire
                // after the 200 ms alpha change has finished.
                setVisibility(VISIBLE);
                if (eventListener != null) {
                    eventListener.onShown();
                }
            }
        });

        // There is no start listener here, so the view stays VISIBLE while it fades and keeps
        // receiving touches until the end.
        fadeOutAnimator = ObjectAnimator.ofFloat(this, "alpha", 1, 0);
        fadeOutAnimator.setInterpolator(new LinearInterpolator());
        fadeOutAnimator.setDuration(200);
        fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // INVISIBLE keeps the layout space, so sibling positions do not shift.
                setVisibility(INVISIBLE);
                if (eventListener != null) {
                    eventListener.onHidden();
                }
            }
        });
    }

    public void fadeOut() {
        if (fadeOutAnimator != null) {
            fadeOutAnimator.start();
        }
    }

    public void fadeIn() {
        if (fadeInAnimator != null) {
            fadeInAnimator.start();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs for every MotionEvent, including moves and ups, not just the first touch.
        if (eventListener != null) {
            eventListener.onTouch();
        }
        // The touch still goes through normal dispatch, and the listener cannot consume it.
        return super.dispatchTouchEvent(ev);
    }

    public void setOnEventListener(VolumeLinearLayoutCompat.VolumeEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * onShown and onHidden follow the end of a fade. onTouch follows every dispatched touch event.
     */
    public interface VolumeEventListener {

        void onShown();

        void onHidden();

        void onTouch();
    }
}
