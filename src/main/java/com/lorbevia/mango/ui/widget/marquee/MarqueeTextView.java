/*
 * A TextView that scrolls its text with MarqueeAnimator when the text doesn't fit inside the
 * compound padding: too wide for orientation 0, too tall for any other value. Scrolling also needs
 * the view to be focused, selected or to have the marquee flag set. A size change only marks a
 * start as pending, and the next onDraw makes the attempt once a layout exists. While the animator
 * scrolls, onDraw paints the layout shifted by the offset and, past the limit, a second copy one
 * wrap distance further on.
 */
package com.lorbevia.mango.ui.widget.marquee;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorbevia.mango.R;

public class MarqueeTextView extends AppCompatTextView {
    private boolean marquee;
    /**
     * 0 means horizontal scrolling; every other value is handled as vertical.
     */
    private int orientation;
    private MarqueeAnimator animator;
    /**
     * Set by onSizeChanged and consumed by the next onDraw.
     */
    private boolean pendingStart;

    public MarqueeTextView(@NonNull Context context) {
        this(context, null);
    }

    public MarqueeTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int defaultOrientation = 0;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MarqueeTextView, defStyleAttr, 0);
        orientation = typedArray.getInt(R.styleable.MarqueeTextView_orientation, defaultOrientation);
        typedArray.recycle();
    }

    private boolean shouldMarquee() {
        if (orientation == 0) {
            int availableSize = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
            if (getLayout() == null) {
                return false;
            }
            float textSize = getLayout().getLineWidth(0);
            // True only when no run is active, some trigger holds and the single line is wider
            // than a positive available width. For example, 500 px of text in 300 px starts
            // scrolling, but 200 px does not.
            return (null == animator || animator.isStopped()) &&
                    (isFocused() || isSelected() || isMarquee()) &&
                    availableSize > 0 && textSize > availableSize;
        }

        // Vertical mode compares the whole layout height with the height inside the top and bottom
        // compound padding.
        int availableSize = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        if (getLayout() == null) {
            return false;
        }
        float textSize = getLayout().getHeight();
        return (null == animator || animator.isStopped()) &&
                (isFocused() || isSelected() || isMarquee()) &&
                availableSize > 0 && textSize > availableSize;
    }

    private void startPendingMarquee() {
        if (pendingStart) {
            pendingStart = false;
            startScrolling();
        }
    }

    private void startScrolling() {
        if (shouldMarquee()) {
            if (orientation == 0) {
                setHorizontalFadingEdgeEnabled(true);
            } else {
                setVerticalFadingEdgeEnabled(true);
            }
            // Created lazily and then reused, so later starts keep the same animator.
            if (null == animator) {
                animator = new MarqueeAnimator(this);
            }
            // -1 asks for unlimited runs, since the animator never decrements negative counts.
            animator.startScroll(-1);
        }
    }

    private void stopScrolling() {
        if (orientation == 0) {
            setHorizontalFadingEdgeEnabled(false);
        } else {
            setVerticalFadingEdgeEnabled(false);
        }
        requestLayout();
        invalidate();
        // Stopping also resets the animator's offset to zero and invalidates the view.
        if (null != animator && !animator.isStopped()) {
            animator.stopScroll();
        }
    }

    public boolean isMarquee() {
        return marquee;
    }

    public void setMarquee(boolean marquee) {
        boolean oldValue = isMarquee();
        this.marquee = marquee;
        // Only a change of value starts or stops scrolling; setting the same value again does
        // nothing.
        if (oldValue != marquee) {
            if (marquee) {
                startScrolling();
            } else {
                stopScrolling();
            }
        }
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        // Only stores the value. It is read by the next shouldMarquee, start, stop or draw.
        this.orientation = orientation;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Attempted here because by draw time the view has a size and a text layout for
        // shouldMarquee to measure.
        this.startPendingMarquee();
        if (null == animator || !this.animator.isScrolling()) {
            // Outside a scroll the standard TextView drawing is used.
            super.onDraw(canvas);
            return;
        }
        // While scrolling, the superclass draw is skipped and only the text layout is painted,
        // offset from the compound padding.
        canvas.save();
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        if (orientation == 0) {
            if (null != animator && animator.isScrolling()) {
                canvas.translate(-animator.getScrollOffset(), 0);
            }
            getLayout().draw(canvas, null, null, 0);
            // needsWrap holds once the offset passes scrollLimit. The second copy sits one wrap
            // distance after the first, so the text loops.
            if (null != animator && animator.needsWrap()) {
                canvas.translate(animator.getWrapDistance(), 0);
                getLayout().draw(canvas, null, null, 0);
            }
        } else {
            if (null != animator && animator.isScrolling()) {
                canvas.translate(0, -animator.getScrollOffset());
            }
            getLayout().draw(canvas, null, null, 0);
            if (null != animator && animator.needsWrap()) {
                canvas.translate(0, animator.getWrapDistance());
                getLayout().draw(canvas, null, null, 0);
            }
        }
        canvas.restore();
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // Focus loss is not forwarded to the superclass; only focus gains are.
        if (gainFocus) {
            super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (orientation == 0) {
            // A positive size marks a start as pending for the next draw. A zero size leaves the
            // flag as it was.
            if (getWidth() > 0) {
                pendingStart = true;
            }
        } else {
            if (getHeight() > 0) {
                pendingStart = true;
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Only gaining window focus reaches the superclass.
        if (hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus);
        }
    }
}
