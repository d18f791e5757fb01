/*
 * Lets children receive taps until the finger travels past the touch slop, then takes over the
 * gesture and moves the whole view inside its parent. During the drag only the x and y translation
 * change. On release, settle turns the final position into layout margins and reports it, while a
 * touch that never passed the slop ends in performClick. Both touch methods share the down point
 * and the start position recorded in onInterceptTouchEvent.
 */
package com.lorbevia.mango.ui.widget.floatingview;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The floating party bubble: it follows the finger inside its parent and, when let go, stays
 * there and reports its top-start position (as margins) to the location listener. A touch that
 * does not move is a click.
 */
public class DragView extends FrameLayout {

    public interface OnLocationListener {
        void onLocation(int x, int y);
    }

    private final int touchSlop;
    private OnLocationListener locationListener;
    private float downX, downY, startX, startY;
    private boolean dragging;

    public DragView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnLocationListener(OnLocationListener listener) {
        locationListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getRawX();
            downY = ev.getRawY();
            startX = getX();
            startY = getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dragging = Math.hypot(ev.getRawX() - downX, ev.getRawY() - downY) > touchSlop;
        }
        // Returning true once the slop is passed takes the rest of the gesture from the child,
        // which receives ACTION_CANCEL. Later events arrive in onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the down event, so the start point is recorded here
                // instead.
                onInterceptTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) dragging = Math.hypot(event.getRawX() - downX, event.getRawY() - downY) > touchSlop;
                if (dragging && parent != null) {
                    // Adds the finger's offset from the down point to the start position, clamped
                    // to between 0 and the parent's width minus this view's width.
                    setX(Math.max(0, Math.min(parent.getWidth() - getWidth(), startX + event.getRawX() - downX)));
                    setY(Math.max(0, Math.min(parent.getHeight() - getHeight(), startY + event.getRawY() - downY)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                } else {
                    settle();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Turns the dragged position into top-start margins, so a re-layout keeps it. */
    private void settle() {
        int x = (int) getX();
        int y = (int) getY();
        // The cast needs this view's layout params to be FrameLayout.LayoutParams.
        LayoutParams lp = (LayoutParams) getLayoutParams();
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.setMargins(x, y, 0, 0);
        // Translation is zeroed because the margins now carry the position. Keeping both would add
        // the drag offset again on top of the new margins.
        setTranslationX(0);
        setTranslationY(0);
        setLayoutParams(lp);
        if (locationListener != null) locationListener.onLocation(x, y);
    }
}
