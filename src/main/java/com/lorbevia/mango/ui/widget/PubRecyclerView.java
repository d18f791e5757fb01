/*
 * Lets a RecyclerView nested in another scrolling parent keep its drags while handing the gesture
 * back to the parent in certain cases. Both overrides record the ACTION_DOWN position, in raw
 * screen coordinates, in shared fields, and every move is measured from that point for the whole
 * gesture rather than from the previous move.
 */
package com.lorbevia.mango.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.mango.util.Logger;

/**
 * 解决RecyclerView嵌套滑动冲突
 *
 */
public class PubRecyclerView extends RecyclerView {

    private int lastTouchX;
    private int lastTouchY;
    /**
     * System touch slop in pixels: a horizontal hand-off needs more than this, a vertical one more
     * than four times this.
     */
    private final int touchSlop;


    public PubRecyclerView(@NonNull Context context) {
        this(context, null, 0);
    }

    public PubRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PubRecyclerView(@NonNull Context context,
                           @Nullable AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
        // With overscroll off, no edge effect is drawn at the ends, where a long drag may pass to
        // the parent.
        setOverScrollMode(OVER_SCROLL_NEVER);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Raw coordinates are screen-relative, so they stay stable while the list scrolls under
        // the finger.
        int currTouchX = (int) ev.getRawX();
        int currTouchY = (int) ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = currTouchX;
                lastTouchY = currTouchY;
                Logger.logWarn("PubRecyclerView", "canScrollVertically(1)=" + canScrollVertically(1));
                Logger.logWarn("PubRecyclerView", "canScrollVertically(-1)=" + canScrollVertically(-1));
                break;
            case MotionEvent.ACTION_MOVE:
                // lastTouch is set only on ACTION_DOWN, so these deltas are totals since the
                // finger went down.
                int deltaX = currTouchX - lastTouchX;
                int deltaY = currTouchY - lastTouchY;
                int absDeltaX = Math.abs(deltaX);
                int absDeltaY = Math.abs(deltaY);
                Logger.logWarn("PubRecyclerView", String.format("dispatchTouchEvent-ACTION_MOVE:deltaX=%d,deltaY=%d", deltaX, deltaY));

                // 当水平滑动时，允许父容器拦截
                if (absDeltaX > touchSlop && absDeltaX > absDeltaY) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }

                // With a 24 px slop, a vertical drag must exceed 96 px and outweigh the horizontal
                // movement before it can go to the parent.
                boolean verticalScroll = absDeltaY > touchSlop * 4 && absDeltaY > absDeltaX;
                // Direction -1 checks the top edge and 1 the bottom, so each finger direction
                // tests the edge the list would scroll toward.
                if (deltaY > 0) {  // 手指向下滑动
                    if (!canScrollVertically(-1) && verticalScroll) {  // 列表已经到达顶部
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                } else if (deltaY < 0) {  // 手指向上滑动
                    if (!canScrollVertically(1) && verticalScroll) {  // 列表已经到达底部
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
        }
        // Lifting the request only lets the parent decide on interception; this view still handles
        // the event normally.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The intercept call at ACTION_DOWN asks the parent not to intercept. dispatchTouchEvent gives the gesture
     * back on a horizontal drag, or on a long vertical drag at either end of the list.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        int currTouchX = (int) e.getRawX();
        int currTouchY = (int) e.getRawY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = currTouchX;
                lastTouchY = currTouchY;
                break;
            case MotionEvent.ACTION_MOVE:

                int dx = Math.abs(currTouchX - lastTouchX);
                int dy = Math.abs(currTouchY - lastTouchY);
                break;
        }
        return super.onInterceptTouchEvent(e);
    }
}
