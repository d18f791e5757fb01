/*
 * Turns vertical drags over this layout into slide callbacks. onInterceptTouchEvent takes the
 * gesture from the children once it is mostly vertical and beyond touch slop; onTouchEvent then
 * reports the live offset and, on release, whether it passed one eighth of the screen height.
 * Downward drags map to the right callbacks and upward ones to the left callbacks, each gated by
 * its own enabled flag. downY, set on ACTION_DOWN, is the shared starting point for both methods.
 */
package com.lorbevia.mango.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorbevia.mango.util.ScreenUtils2;

public class LiveSlideView extends RelativeLayout {

    private final int touchSlop;
    /**
     * One eighth of the screen height; a 2400 px screen gives 300 px.
     */
    private final int swipeThreshold;
    private OnSlideListener slideListener;
    private int downX;
    private int downY;
    private boolean leftEnabled = true;
    private boolean rightEnabled = true;

    public LiveSlideView(@NonNull Context context) {
        this(context, null);
    }

    public LiveSlideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveSlideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        swipeThreshold = ScreenUtils2.getScreenHeight(context) / 8;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    private void handleMove(int y) {
        if (slideListener == null) {
            return;
        }
        // A positive diff means the finger moved down; zero is handled as an upward move.
        int diff = y - downY;
        if (diff > 0) {
            if (rightEnabled) {
                slideListener.onSlideRight(diff);
            }
        } else {
            if (leftEnabled) {
                slideListener.onSlideLeft(diff);
            }
        }
    }

    /**
     * With a 300 px threshold: releasing 400 px below the start commits right, 100 px below is a
     * tap, 0 to 300 px above resets, and 400 px above commits left. A disabled direction past the
     * threshold produces no callback at all.
     */
    private void handleRelease(int y) {
        if (slideListener == null) {
            return;
        }
        int diff = y - downY;
        if (diff > 0) {
            if (diff > swipeThreshold) {
                if (rightEnabled) {
                    slideListener.onSlideRightCommit();
                }
            } else {
                slideListener.onSlideTap();
            }
        } else {
            if (diff < -swipeThreshold) {
                if (leftEnabled) {
                    slideListener.onSlideLeftCommit();
                }
            } else {
                slideListener.onSlideReset();
            }
        }
    }

    public void setLeftEnabled(boolean enabled) {
        leftEnabled = enabled;
    }

    public void setRightEnabled(boolean enabled) {
        rightEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int diffX = Math.abs(x - downX);
                int diffY = Math.abs(y - downY);
                // Intercepts only once vertical movement exceeds the slop and outweighs the
                // horizontal movement; later events then go to onTouchEvent, which keeps measuring
                // from the downY recorded here.
                return diffY > touchSlop && diffY > diffX;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Also recorded here for gestures whose down event reaches this view directly
                // because no child handled it.
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                handleMove(y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handleRelease(y);
                // Called after every release, commits included, so accessibility services see a
                // click.
                performClick();
                break;
            default:
                break;
        }
        // Consuming every event keeps the rest of the gesture, including up and cancel, coming to
        // this view.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setOnSlideListener(OnSlideListener listener) {
        this.slideListener = listener;
    }

    public interface OnSlideListener {
        void onSlideLeft(int distance);

        void onSlideRight(int distance);

        void onSlideLeftCommit();

        void onSlideRightCommit();

        void onSlideReset();

        void onSlideTap();
    }
}
