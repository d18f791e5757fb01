/*
 * Shows a count either at once or by rolling it up over half a second. Each of these calls cancels
 * any roll still running before it sets text, so the most recent call decides what the view shows.
 * animateTo is another name for riseNumber.
 */
package com.lorbevia.mango.ui.widget.risenum;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A count that can roll from one value up to another.
 */
public class RiseNumberTextView extends AppCompatTextView {

    private static final long DURATION = 500L;
    private ValueAnimator animator;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNumber(long number) {
        // Cancelling first keeps a roll that is still running from overwriting this text on its
        // next frame.
        if (animator != null) animator.cancel();
        setText(String.valueOf(number));
    }

    public void riseNumber(long from, long to) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(DURATION);
        // Each frame cuts the animated float down to a long, so 42.7 shows as 42. The final frame
        // shows `to` itself, because a float can't hold every large long exactly.
        animator.addUpdateListener(a -> setText(String.valueOf(
                a.getAnimatedFraction() >= 1f ? to : (long) (float) (Float) a.getAnimatedValue())));
        // `from` is shown before the start, so the old text doesn't stay up until the first frame.
        setText(String.valueOf(from));
        animator.start();
    }

    public void animateTo(long from, long to) {
        riseNumber(from, to);
    }
}
