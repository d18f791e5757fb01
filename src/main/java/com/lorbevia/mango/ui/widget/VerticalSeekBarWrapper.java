/*
 * Sizes and places a single VerticalSeekBar child so that it can be drawn rotated by 90 or 270
 * degrees inside this frame. onMeasure measures a vertical child with its width and height specs
 * swapped, so the wrapper reports the bounds the bar takes up after rotation. onSizeChanged then
 * either measures the child with its length set to the inner height and rotates and translates it
 * into place, or centres an unrotated child horizontally. refreshChildLayout applies the rotation
 * again at the current size.
 */
package com.lorbevia.mango.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

public class VerticalSeekBarWrapper extends FrameLayout {

    public VerticalSeekBarWrapper(Context context) {
        this(context, null);
    }

    public VerticalSeekBarWrapper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalSeekBarWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The child is laid out unrotated, with its width set to the inner height, then rotated about
     * a point on its top edge and translated back inside the padding. It reads measured sizes, so
     * the child must already have been measured.
     */
    private void layoutRotatedChild(int width, int height) {
        VerticalSeekBar seekBar = getChildSeekBar();
        if (seekBar != null) {
            boolean isRTL = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL;
            int rotationAngle = seekBar.getRotationAngle();
            int wouldBeWidth = seekBar.getMeasuredWidth();
            int wouldBeHeight = seekBar.getMeasuredHeight();
            int horizontalPadding = getPaddingLeft() + getPaddingRight();
            int verticalPoadding = getPaddingTop() + getPaddingBottom();
            // Centres the bar's thickness across the inner width, e.g. a width of 100 with no
            // padding and a thickness of 40 gives (100 - 40) / 2 = 30.
            float translationOffsetX = (Math.max(0, width - horizontalPadding) - wouldBeHeight) * 0.5f;
            ViewGroup.LayoutParams layoutParams = seekBar.getLayoutParams();
            layoutParams.width = Math.max(0, height - verticalPoadding);
            layoutParams.height = LayoutParams.WRAP_CONTENT;
            seekBar.setLayoutParams(layoutParams);
            // The pivot is the bar's left end in LTR and its right end in RTL, and the
            // translations below are worked out for that choice.
            seekBar.setPivotX(!isRTL ? 0 : Math.max(0, height - verticalPoadding));
            seekBar.setPivotY(0);

            switch (rotationAngle) {
                case 90:
                    seekBar.setRotation(90);
                    if (!isRTL) {
                        // A clockwise turn of 90 degrees about the top-left corner moves the bar
                        // to x -40..0; shifting it by 40 + 30 = 70 places it at 30..70, centred.
                        seekBar.setTranslationX(wouldBeHeight + translationOffsetX);
                        seekBar.setTranslationY(0);
                    } else {
                        seekBar.setTranslationX(-translationOffsetX);
                        seekBar.setTranslationY(wouldBeWidth);
                    }
                    break;
                case 270:
                    seekBar.setRotation(270);
                    if (!isRTL) {
                        seekBar.setTranslationX(translationOffsetX);
                        // A turn of 270 degrees puts the bar at x 0..thickness and y -length..0,
                        // so it is shifted down by its length and right by the centring offset.
                        seekBar.setTranslationY(wouldBeWidth);
                    } else {
                        seekBar.setTranslationX(-(wouldBeHeight + translationOffsetX));
                        seekBar.setTranslationY(0);
                    }
                    break;
                // Any other angle leaves the rotation and translation as they were.
                default:
                    break;
            }
        }
    }

    private void layoutHorizontalChild(int width, int height, int oldWidth, int oldHeight) {
        SeekBar view = getChildSeekBar();
        if (view != null) {
            int horizontalPadding = getPaddingLeft() + getPaddingRight();
            int verticalPoadding = getPaddingTop() + getPaddingBottom();
            LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
            layoutParams.width = LayoutParams.WRAP_CONTENT;
            layoutParams.height = Math.max(0, height - verticalPoadding);
            view.setLayoutParams(layoutParams);
            // A first pass with no limits gives the bar's natural width, which sets the centring
            // margin below.
            view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            int horizontalChildMeasuredWidth = view.getMeasuredWidth();
            int widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width - horizontalPadding), MeasureSpec.AT_MOST);
            int heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(0, height - verticalPoadding), MeasureSpec.EXACTLY);
            view.measure(widthMeasureSpec, heightMeasureSpec);
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            // A margin of half the spare width centres the bar, e.g. an inner width of 200 and a
            // natural width of 120 give 40; a bar wider than the inner width gets a negative
            // margin.
            layoutParams.leftMargin = (Math.max(0, width - horizontalPadding) - horizontalChildMeasuredWidth) / 2;
            view.setLayoutParams(layoutParams);
        }
        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }

    private void layoutVerticalChild(int width, int height, int oldWidth, int oldHeight) {
        VerticalSeekBar seekBar = getChildSeekBar();
        if (seekBar != null) {
            int horizontalPadding = getPaddingLeft() + getPaddingRight();
            int verticalPoadding = getPaddingTop() + getPaddingBottom();
            // The specs are swapped because after rotation the child's width runs vertically, so
            // its length must fill the inner height exactly.
            int widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(0, height - verticalPoadding), MeasureSpec.EXACTLY);
            int heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width - horizontalPadding), MeasureSpec.AT_MOST);
            seekBar.measure(widthMeasureSpec, heightMeasureSpec);
        }
        // Must follow the measure above, because layoutRotatedChild reads the measured width and
        // height.
        layoutRotatedChild(width, height);
        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }

    private boolean isChildVertical() {
        VerticalSeekBar child = getChildSeekBar();
        return child != null && child.isVertical();
    }

    @Nullable
    private VerticalSeekBar getChildSeekBar() {
        // Only index 0 is examined, and a child of any other type yields null, which turns every
        // layout step here into a no-op.
        final View child = getChildCount() > 0 ? getChildAt(0) : null;
        return child instanceof VerticalSeekBar ? (VerticalSeekBar) child : null;
    }

    void refreshChildLayout() {
        // Uses the current size and the child's last measurement without measuring again.
        layoutRotatedChild(getWidth(), getHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int measuredHeightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int measuredWidthSpecWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeightSpecWidth = MeasureSpec.getSize(heightMeasureSpec);

        final SeekBar view = getChildSeekBar();
        // An exact width needs no child-based sizing, so FrameLayout handles it; so does a missing
        // child.
        if (view != null && measuredWidthSpecMode != MeasureSpec.EXACTLY) {
            int horizontalPadding = getPaddingLeft() + getPaddingRight();
            int verticalPoadding = getPaddingTop() + getPaddingBottom();
            int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(0, measuredWidthSpecWidth - horizontalPadding),
                    measuredWidthSpecMode);
            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(0, measuredHeightSpecWidth - verticalPoadding),
                    measuredHeightSpecMode);
            int targetWidth;
            int targetHeight;
            if (isChildVertical()) {
                // a rotated child is measured with swapped specs
                view.measure(childHeightMeasureSpec, childWidthMeasureSpec);
                // Measured sizes are swapped back, e.g. a child measured 500 long and 40 thick
                // makes the wrapper 40 wide and 500 tall before padding.
                targetWidth = view.getMeasuredHeight();
                targetHeight = view.getMeasuredWidth();
            } else {
                view.measure(childWidthMeasureSpec, childHeightMeasureSpec);
                targetWidth = view.getMeasuredWidth();
                targetHeight = view.getMeasuredHeight();
            }
            targetWidth += horizontalPadding;
            targetHeight += verticalPoadding;
            // Padding is added back first, and resolveSizeAndState then clamps the total to what
            // each parent spec allows.
            int measuredWidth = resolveSizeAndState(targetWidth, widthMeasureSpec, 0);
            int measuredHeight = resolveSizeAndState(targetHeight, heightMeasureSpec, 0);
            setMeasuredDimension(measuredWidth, measuredHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        if (isChildVertical()) {
            layoutVerticalChild(width, height, oldWidth, oldHeight);
        } else {
            layoutHorizontalChild(width, height, oldWidth, oldHeight);
        }
    }
}
