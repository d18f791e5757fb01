/*
 * Draws a ring progress indicator: a faint full circle and a gold arc that grows clockwise from
 * the top as a ValueAnimator runs from 0 to 360 over the interval, which is 90000 ms by default.
 * startAnimation restarts the sweep and, unless cancelAnimation intervened, calls the
 * ProgressEndListener when the sweep completes.
 */
package com.lorbevia.mango.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.lorbevia.mango.R;
import com.lorbevia.mango.util.DensityUtils;

public class PkInviteProgressView extends View {

    private RectF arcRect;
    private Paint backgroundPaint;
    private Paint progressPaint;

    private int sweepAngle;  // 角度
    private int intervalMillis = 90000;  // PK等待时间（ms）

    private ValueAnimator animator;

    private boolean cancelled;
    private ProgressEndListener progressEndListener;

    /**
     * Used both as the background stroke width and as the arc rectangle's inset from each edge;
     * half of the 6 dp progress stroke is 3 dp, which stays inside the 4 dp inset.
     */
    private int inset;

    public PkInviteProgressView(Context context) {
        this(context, null);
    }

    public PkInviteProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkInviteProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PkInviteProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints(context);
    }

    private void initPaints(Context context) {
        int widthPx = DensityUtils.dpToPx(6);
        inset = DensityUtils.dpToPx(4);
        backgroundPaint = new Paint();
        backgroundPaint.setColor(context.getResources().getColor(R.color.transparent_5));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStrokeWidth(inset);

        progressPaint = new Paint();
        progressPaint.setColor(context.getResources().getColor(R.color.gold));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(widthPx);
    }

    /**
     * Each animator frame stores the new angle and requests a redraw.
     */
    private void onAnimationUpdate(ValueAnimator animation) {
        int animProgress = (int) animation.getAnimatedValue();
        sweepAngle = animProgress;
        postInvalidate();
    }

    public void cancelAnimation() {
        // The flag is set before cancel() because cancel() also fires onAnimationEnd, and the flag
        // is what stops that callback from reporting a finished progress.
        cancelled = true;
        if (animator != null) {
            animator.cancel();
        }
    }

    public void startAnimation() {
        // Cancelling first stops any earlier run, whose end callback then sees cancelled as true;
        // the flag is cleared only after that, for the new run.
        cancelAnimation();
        sweepAngle = 0;
        cancelled = false;
        animator = ValueAnimator.ofInt(0, 360);
        animator.setDuration(intervalMillis);
        animator.addUpdateListener(this::onAnimationUpdate);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 动画结束
                if (progressEndListener != null && !cancelled) {
                    progressEndListener.onProgressEnd();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // arcRect is created in onMeasure, so drawing relies on a measure pass having run. The
        // background circle starts at 0 degrees (3 o'clock), and the progress starts at -90, the
        // top.
        super.onDraw(canvas);
        canvas.drawArc(arcRect, 0, 360, false, backgroundPaint);
        canvas.drawArc(arcRect, -90, sweepAngle, false, progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is used for both dimensions, so the view is square and the arc rectangle
        // can use the width for its bottom edge too.
        setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);
        int width = getMeasuredWidth();
        arcRect = new RectF();
        arcRect.left = inset;
        arcRect.top = inset;
        arcRect.right = width - inset;
        arcRect.bottom = width - inset;
    }

    public void setProgressColor(@ColorInt int color) {
        progressPaint.setColor(color);
    }

    /**
     * Only startAnimation reads this, so a new interval takes effect on the next start.
     */
    public void setInterval(int millis) {
        intervalMillis = millis;
    }

    public void setProgressEndListener(ProgressEndListener progressEndListener) {
        this.progressEndListener = progressEndListener;
    }

    public interface ProgressEndListener {
        void onProgressEnd();
    }
}
