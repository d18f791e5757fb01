/*
 * A RelativeLayout whose one- and two-argument constructors chain into the three-argument one with
 * null attributes and a zero default style. Measuring is left to RelativeLayout, and the view
 * offers setters for a center point and for seat points keyed by integer.
 */
package com.lorbevia.mango.ui.widget.seatview;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import java.util.LinkedHashMap;

public class SeatGiftLayout extends RelativeLayout {

    public SeatGiftLayout(Context context) {
        this(context, null);
    }

    public SeatGiftLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here. A defStyleAttr of 0 applies no default style attribute.
     */
    public SeatGiftLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new LinearInterpolator();
        new AccelerateInterpolator();
        new DecelerateInterpolator();
        new AccelerateDecelerateInterpolator();
        new LinkedHashMap<Integer, PointF>();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call must come first, because getMeasuredHeight() and getMeasuredWidth() only
        // hold this pass's values after it has run.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredHeight = getMeasuredHeight();
        int measuredWidth = getMeasuredWidth();
    }

    public void setCenterPoint(PointF mEndPointF) {
    }
    /**
     * A LinkedHashMap keeps seats in insertion order when iterated.
     */
    public void setSeatPoint(LinkedHashMap<Integer, PointF> mSeatPointF) {
    }
}
