/*
 * Takes every touch gesture away from the children of this constraint layout, so the layout
 * handles touches through its own onTouchEvent and any listeners set on it.
 */
package com.lorbevia.mango.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Intercept touch events.
 */
public class InterceptConstraintLayout extends ConstraintLayout {

    public InterceptConstraintLayout(Context context) {
        super(context);
    }

    public InterceptConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true for every event means children see at most the cancel that follows
        // interception, so their click and scroll handling never runs.
        return true;
    }
}
