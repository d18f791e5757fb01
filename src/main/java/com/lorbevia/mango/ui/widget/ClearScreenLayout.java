/*
 * Intercepts horizontal swipes over its children and moves the views from setSlideViews sideways
 * through translationX. onInterceptTouchEvent decides during the moves whether a swipe counts.
 * onTouchEvent then follows the finger, and on release either toggles the cleared state and snaps
 * the views fully out or back, or returns them to where they were. cleared, dragging and the down
 * point are shared by both methods across one gesture.
 */
package com.lorbevia.mango.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A room's root that clears the screen: a horizontal swipe in the slide direction moves the
 * slide views out sideways (onSlide), a swipe back brings them in again (onCleared). A swipe
 * shorter than a third of the width springs back.
 */
public class ClearScreenLayout extends ConstraintLayout {

    public enum SlideDirection {LEFT, RIGHT}

    public interface OnSlideListener {
        void onSlide();

        void onCleared();
    }

    private final int touchSlop;
    private SlideDirection direction = SlideDirection.RIGHT;
    private View[] slideViews = new View[0];
    private OnSlideListener listener;
    /**
     * True while the slide views sit a full width away; it decides which way a new swipe must go.
     */
    private boolean cleared;
    private boolean dragging;
    private float downX, downY;

    public ClearScreenLayout(Context context) {
        this(context, null);
    }

    public ClearScreenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSlideDirection(SlideDirection direction) {
        this.direction = direction;
    }

    public void setSlideViews(View[] views) {
        slideViews = views;
    }

    public void setOnSlideListener(OnSlideListener listener) {
        this.listener = listener;
    }

    /**
     * Ends the current drag; the views stay where the swipe left them.
     */
    public void resetSlide() {
        dragging = false;
    }

    /**
     * Brings every slide view back in place.
     */
    public void restoreSlide() {
        dragging = false;
        cleared = false;
        moveViews(0);
    }

    /** Signed offset of a swipe towards clearing: positive means towards the slide direction. */
    private float towards(float dx) {
        return direction == SlideDirection.RIGHT ? dx : -dx;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                float toward = towards(dx);
                // A swipe counts once it passes the touch slop, is more than twice as wide as it
                // is tall, and heads the right way: towards the slide direction when not cleared,
                // back when cleared. For example, with RIGHT, not cleared, dx 30, dy 10 and slop
                // 8, a drag starts; dx -30 starts nothing.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) * 2
                        && (cleared ? toward < 0 : toward > 0)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When no child takes the gesture, events come here directly. The intercept check still
        // runs so a drag can start, and DOWN is claimed so that later moves arrive here.
        if (!dragging && !onInterceptTouchEvent(event)) {
            return super.onTouchEvent(event) || event.getActionMasked() == MotionEvent.ACTION_DOWN;
        }
        float toward = towards(event.getX() - downX);
        int width = getWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // When cleared, the views start a full width out, so a back swipe subtracts: width
                // 1080 and toward -300 give 780. The offset always stays within 0 to width.
                float offset = cleared ? Math.max(0, width + toward) : Math.max(0, toward);
                moveViews(Math.min(width, offset));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With width 1080 a swipe must pass 360 px; a shorter one keeps the state and
                // snaps the views back to where they were.
                boolean far = Math.abs(toward) > width / 3f;
                if (far) cleared = !cleared;
                moveViews(cleared ? width : 0);
                dragging = false;
                // onSlide follows a swipe that cleared the screen, and onCleared follows one that
                // brought the views back; restoreSlide calls neither.
                if (far && listener != null) {
                    if (cleared) {
                        listener.onSlide();
                    } else {
                        listener.onCleared();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void moveViews(float offset) {
        // Null entries in slideViews are skipped.
        float signed = direction == SlideDirection.RIGHT ? offset : -offset;
        for (View v : slideViews) {
            if (v != null) v.setTranslationX(signed);
        }
    }
}
