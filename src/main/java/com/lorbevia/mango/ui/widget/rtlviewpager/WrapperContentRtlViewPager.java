/*
 * Sizes the pager to its tallest attached page when its own height isn't fixed.
 */
package com.lorbevia.mango.ui.widget.rtlviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * An RtlViewPager that wraps its height to the tallest page.
 */
public class WrapperContentRtlViewPager extends RtlViewPager {

    public WrapperContentRtlViewPager(Context context) {
        super(context);
    }

    public WrapperContentRtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A fixed (EXACTLY) height spec is passed through unchanged. Wrap or at-most specs are
        // replaced by the measured maximum.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // An UNSPECIFIED height lets each child report its full natural height, measured
                // at the pager's own width spec.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // Pages of 120 and 200 px give an exact height of 200. With no children the height is
            // 0.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
