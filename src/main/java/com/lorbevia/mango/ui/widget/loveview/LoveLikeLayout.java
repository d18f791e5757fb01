/*
 * Floats like icons up from the bottom centre. Each one is an ImageView that pops in with scale
 * and alpha, then follows a random cubic Bezier path to the top edge while fading, and is removed
 * when its animation ends. init must run before any like is added, since it loads the heart
 * drawables, item size, shared layout params and interpolators, and starts a thread that messages
 * the handler every 500 ms. The handler adds one heart per tick while pendingCount is positive. A
 * message with what 1 swaps in a bitmap list that replaces the drawables and resizes items.
 */
package com.lorbevia.mango.ui.widget.loveview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorbevia.mango.R;
import com.lorbevia.mango.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LoveLikeLayout extends RelativeLayout {

    private RelativeLayout.LayoutParams itemLayoutParams;
    private Drawable[] drawables;
    private Interpolator[] interpolators;
    private Interpolator linearInterpolator = new LinearInterpolator();
    private Interpolator accelerateInterpolator = new AccelerateInterpolator();
    private Interpolator decelerateInterpolator = new DecelerateInterpolator();
    private Interpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
    private int itemWidth;
    private int itemHeight;
    private int parentHeight;
    private int parentWidth;
    private Random random = new Random();
    /**
     * Read by the timer thread on each loop; true from construction, so startTimer runs until stop
     * or setRun(false).
     */
    boolean running = true;


    /**
     * When non-empty, hearts use a random bitmap from this list instead of the drawables.
     */
    List<Bitmap> bitmaps = new ArrayList<>();

    /**
     * Likes still waiting to be released by timer ticks.
     */
    int pendingCount;


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what == 1 delivers a new bitmap list; other messages release one pending like
            if (msg.what == 1) {
                // msg.obj must be a List<Bitmap>; the cast is unchecked.
                bitmaps = (List<Bitmap>) msg.obj;
                updateItemSize();
            } else {
                if (pendingCount > 0) {
                    pendingCount--;
                    addLoveView();
                }
            }
        }
    };

    public LoveLikeLayout(Context context) {
        this(context, null);
    }

    public LoveLikeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoveLikeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private void addLoveView() {


        // Hearts are added only while 16 or fewer children exist, so at most 17 are on screen and
        // extra likes are dropped.
        if (getChildCount() > 16) {
            return;
        }

        Drawable drawable = null;
        final ImageView imageView = new ImageView(getContext());
        if (bitmaps.size() >= 1) {
            imageView.setImageBitmap(bitmaps.get(random.nextInt(bitmaps.size())));
        } else {
            drawable = drawables[random.nextInt(drawables.length)];
            imageView.setImageDrawable(drawable);
        }
        // Every heart shares one LayoutParams object, which places it at bottom centre until the
        // path animator sets X and Y.
        imageView.setLayoutParams(itemLayoutParams);
        addView(imageView);

        Animator finalAnimator = createAnimator(imageView);

        finalAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing finished hearts keeps the child count below the cap checked above.
                removeView(imageView);
                super.onAnimationEnd(animation);
            }
        });

        finalAnimator.start();

    }

    private Animator createAnimator(View targetView) {
        AnimatorSet bezierAnimator = createScaleAlphaAnimator(targetView);

        ValueAnimator bezier = createPathAnimator(targetView);
        AnimatorSet finalAnimator = new AnimatorSet();
        finalAnimator.playSequentially(bezierAnimator);
        // The 500 ms pop runs first, then the 3000 ms path; the interpolator is one of the four
        // from init, picked by index 0 to 3.
        finalAnimator.playSequentially(bezierAnimator, bezier);
        finalAnimator.setInterpolator(interpolators[random.nextInt(4)]);
        finalAnimator.setTarget(targetView);
        return finalAnimator;
    }

    private ValueAnimator createPathAnimator(final View targetView) {
        PointF pointF1 = randomPoint(2);
        PointF pointF2 = randomPoint(1);
        BezierEvaluator evaluator = new BezierEvaluator(pointF1, pointF2);
        // Starts at bottom centre, matching the layout rules, and ends at y 0 at a random x within
        // the view width, or within 110 dp before the width is known.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(evaluator, new PointF((parentWidth - itemWidth) / 2, parentHeight - itemHeight),
                new PointF(random.nextInt(getWidth() <= 0 ? DensityUtils.dp2px(110) : getWidth()), 0));
        valueAnimator.setDuration(3000);
        valueAnimator.setTarget(targetView);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF newPointF = (PointF) animation.getAnimatedValue();
                targetView.setX(newPointF.x);
                targetView.setY(newPointF.y);
                // Alpha falls with the animated fraction to 0 at the top, replacing the 1 left by
                // the pop animation.
                targetView.setAlpha(1 - animation.getAnimatedFraction());
            }
        });
        return valueAnimator;
    }

    private AnimatorSet createScaleAlphaAnimator(final View targetView) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(targetView, View.ALPHA, 0.2f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(targetView, View.SCALE_X, 0.2f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(targetView, View.SCALE_Y, 0.2f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(alpha, scaleX, scaleY);
        animatorSet.setTarget(targetView);
        return animatorSet;
    }

    /**
     * x lies in [0, parentWidth - 100), or [0, 10) when the parent is 100 px wide or less; y is
     * drawn the same way and integer-divided by mount. With parentHeight 600 and mount 2, y is
     * nextInt(500) / 2, from 0 to 249, so the first control point sits in the upper part.
     */
    private PointF randomPoint(int mount) {
        PointF pointF = new PointF();
        if (parentWidth - 100 > 0) {
            pointF.x = random.nextInt(parentWidth - 100);
        }else {
            pointF.x = random.nextInt(10);
        }
        if (parentHeight - 100 > 0) {
            pointF.y = random.nextInt(parentHeight - 100) / mount;
        }else {
            pointF.y = random.nextInt(10) / mount;
        }
        return pointF;
    }

    /**
     * Items become half the first bitmap's width and height, each passed through
     * DensityUtils.dp2px; a 61x56 bitmap passes 30 and 28 after integer division. Any exception is
     * swallowed, leaving the previous size and params.
     */
    private void updateItemSize() {
        if (bitmaps != null && bitmaps.size() > 0) {
            try {
                itemWidth = DensityUtils.dp2px(bitmaps.get(0).getWidth()/2);
                itemHeight = DensityUtils.dp2px(bitmaps.get(0).getHeight()/2);

                itemLayoutParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
                itemLayoutParams.addRule(CENTER_HORIZONTAL, TRUE);
                itemLayoutParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);
            } catch (Exception e) {

            }
        }
    }


    /**
     * With pendingCount at 0 the heart is added at once; otherwise the like joins the count and a
     * later tick adds it.
     */
    public void addLike() {
        if (pendingCount > 0) {
            pendingCount++;
        } else {
            addLoveView();
        }
    }

    /**
     * Each call starts another thread. The loop checks running only between sleeps, and after an
     * interrupt the trace is printed and the message is still sent.
     */
    public void startTimer() {
        new Thread(){
            @Override
            public void run() {
                super.run();
                while (running) {
                    try {
                        sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    handler.sendEmptyMessage(0);
                }
            }
        }.start();
    }

    /**
     * Only changes the flag; once the loop has ended, a new thread comes only from startTimer.
     */
    public void setRun(boolean run) {
        running = run;
    }
    public void stop() {
        running = false;
        // Besides ending the loop at its next check, this drops queued tick and bitmap messages.
        handler.removeCallbacksAndMessages(null);
    }

    public void init() {
        drawables = new Drawable[3];
        drawables[0] = getResources().getDrawable(R.drawable.ic_heart_0);
        drawables[1] = getResources().getDrawable(R.drawable.ic_heart_1);
        drawables[2] = getResources().getDrawable(R.drawable.ic_heart_2);

        itemHeight = DensityUtils.dp2px(21);
        itemWidth = DensityUtils.dp2px(25);


        itemLayoutParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
        itemLayoutParams.addRule(CENTER_HORIZONTAL, TRUE);
        itemLayoutParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);


        interpolators = new Interpolator[4];
        interpolators[0] = linearInterpolator;
        interpolators[1] = accelerateInterpolator;
        interpolators[2] = decelerateInterpolator;
        interpolators[3] = accelerateDecelerateInterpolator;


        startTimer();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Recorded for the path start point and the random control points; both are 0 before the
        // first measure.
        parentHeight = getMeasuredHeight();
        parentWidth = getMeasuredWidth();
    }
}
