/*
 * Shows the disc and spins it with one rotation animator that is built on the first start and
 * reused afterwards. A click on the view is forwarded to the action listener. Detaching from the
 * window cancels the spin, and a later start begins it again.
 */
package com.lorbevia.mango.ui.widget.floatingview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The spinning music disc shown while the room plays music; a tap asks for the music controls.
 */
public class MusicFloatingView extends AppCompatImageView {

    public interface OnActionListener {
        void onAction();
    }

    private ObjectAnimator rotation;

    public MusicFloatingView(Context context) {
        this(context, null);
    }

    public MusicFloatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnActionListener(OnActionListener listener) {
        // Setting a listener makes the view clickable. A null listener leaves a click handler that
        // does nothing.
        setOnClickListener(v -> {
            if (listener != null) listener.onAction();
        });
    }

    /**
     * Shows the disc and starts its turning, once.
     */
    public void start() {
        setVisibility(VISIBLE);
        if (rotation == null) {
            // One full turn every 4 s, linear and endless, so the speed stays steady across turns.
            rotation = ObjectAnimator.ofFloat(this, ROTATION, 0f, 360f);
            rotation.setDuration(4000L);
            rotation.setRepeatCount(ValueAnimator.INFINITE);
            rotation.setInterpolator(new LinearInterpolator());
        }
        // The isStarted check keeps repeated start calls from resetting the angle to 0.
        if (!rotation.isStarted()) rotation.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this, the endless animator would keep running after the view leaves the window.
        if (rotation != null) rotation.cancel();
        super.onDetachedFromWindow();
    }
}
