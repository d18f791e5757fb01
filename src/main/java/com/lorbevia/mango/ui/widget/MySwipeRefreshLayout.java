/*
 * Keeps pull-to-refresh from taking over horizontal drags. Each touch sequence records its down
 * point. Once a move travels farther sideways than both the touch slop and its own vertical
 * distance, interception is refused for the rest of that sequence, so children keep the horizontal
 * scroll. Every other case uses the normal SwipeRefreshLayout check.
 */
package com.lorbevia.mango.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 防止swipeRefreshLayout同于其他layout使用造成摇晃
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private boolean intercepting;
    private float downX;
    private float downY;

    /**
     * Only the XML inflation constructor exists, and the slop is read once here.
     */
    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                intercepting = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // After a sideways drag is detected, the rest of the gesture skips the parent
                // check until the next down, up or cancel.
                if (intercepting)   return false;
                
                float moveX = ev.getX();
                float moveY = ev.getY();
                float distanceX = Math.abs(moveX - downX);
                float distanceY = Math.abs(moveY - downY);
                // For example, with a slop of 16 px, a move of 20 px across and 5 px down refuses
                // interception, while 20 across and 30 down falls through to the parent's check.
                if (distanceX > touchSlop && distanceX > distanceY) {
                    intercepting = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                intercepting = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                intercepting = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
