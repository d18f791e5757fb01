/*
 * Drives a marquee scroll for one TextView by advancing a pixel offset on Choreographer frames,
 * which the owning view reads back while drawing. A run goes from STOPPED to STARTING in
 * startScroll, then to SCROLLING on the next frame. From there scrollFrame adds speed times
 * elapsed milliseconds each frame until the offset reaches scrollEnd, and after a 1200 ms delay
 * the repeat callback starts the next run or stops. The view is held weakly and invalidated after
 * each change, so drawing sees the new offset.
 */
package com.lorbevia.mango.ui.widget.marquee;

import android.os.SystemClock;
import android.view.Choreographer;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class MarqueeAnimator {
    private static final float SPEED_DPPS = 30f; // 速度（dp/秒）
    private static final int DELAY_REPEAT = 1200; // 延时重新滚动（毫秒）

    private static final byte STOPPED = 0;
    private static final byte STARTING = 1;
    private static final byte SCROLLING = 2;

    private final float speed;
    private final WeakReference<TextView> targetView;
    private final Choreographer choreographer;
    private byte state = STOPPED;
    private long lastFrameTime;
    private float scrollOffset;     // 滚动距离
    private float scrollEnd;        // 单次滚动结束位置（scrollOffset > scrollEnd 时滚动结束）
    private float scrollLimit;      // scrollOffset 超过该值时开始绘制衔接的文本
    private float wrapDistance;     // 换行距离
    /**
     * Remaining runs. A negative value means unlimited, because the repeat callback only
     * decrements counts that are zero or above.
     */
    private int repeatCount;

    private Choreographer.FrameCallback scrollFrameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            MarqueeAnimator.this.scrollFrame();
        }
    };

    /**
     * Runs one frame after startScroll, so the first frame's elapsed time is measured from here
     * and not from the frame that set up the run.
     */
    private Choreographer.FrameCallback startFrameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            state = SCROLLING;
            lastFrameTime = SystemClock.uptimeMillis();
            scrollFrame();
        }
    };

    private Choreographer.FrameCallback repeatFrameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            // Ignored unless the run is still scrolling when the delay ends.
            if (state == SCROLLING) {
                // Negative counts stay as they are, so -1 repeats forever. A count of 2 becomes 1,
                // then 0, and startScroll(0) stops, which gives two runs.
                if (repeatCount >= 0) {
                    repeatCount--;
                }
                startScroll(repeatCount);
            }
        }
    };

    MarqueeAnimator(TextView textView) {
        // Pixels per millisecond are density times 30 dp/s divided by 1000. For example, density 2
        // gives 0.06 px/ms, or 60 px per second.
        this.speed = textView.getContext().getResources().getDisplayMetrics().density * SPEED_DPPS / 1000f;
        this.targetView = new WeakReference<>(textView);
        this.choreographer = Choreographer.getInstance();
    }

    private void resetOffset() {
        this.scrollOffset = 0f;
        TextView textView = targetView.get();
        if (null != textView) {
            textView.invalidate();
        }
    }

    float getWrapDistance() {
        return wrapDistance;
    }

    float getScrollOffset() {
        return scrollOffset;
    }

    boolean isScrolling() {
        return state == SCROLLING;
    }

    boolean isStopped() {
        return state == STOPPED;
    }

    boolean needsWrap() {
        return state == SCROLLING && scrollOffset > scrollLimit;
    }

    void startScroll(int repeatCount) {
        // Zero means no runs remain, so this ends the animation and resets the offset.
        if (repeatCount == 0) {
            stopScroll();
            return;
        }

        this.repeatCount = repeatCount;
        TextView textView = targetView.get();
        // Without a view or a text layout the run cannot be measured. The state stays as it was,
        // but the count is still stored.
        if (null == textView || null == textView.getLayout()) {
            return;
        }

        state = STARTING;
        scrollOffset = 0;
        int availableSize = textView.getWidth() - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight();
        float textSize = textView.getLayout().getLineWidth(0);

        // With width 300 and line width 500, padding is 100, scrollLimit 300, scrollEnd 600 and
        // wrapDistance 600. scrollEnd always equals wrapDistance, so the second copy ends exactly
        // where the first began, and it enters at the right edge once the offset passes 300.
        float animateEndPading = availableSize / 3f;
        scrollLimit = textSize - availableSize + animateEndPading;
        scrollEnd = scrollLimit + availableSize;
        wrapDistance = textSize + animateEndPading;
        textView.invalidate();
        // The state becomes SCROLLING only on that frame, so isScrolling and needsWrap stay false
        // until then.
        choreographer.postFrameCallback(startFrameCallback);
    }

    void stopScroll() {
        state = STOPPED;
        // All three callbacks are removed so that no pending frame or delayed repeat can revive
        // the run.
        choreographer.removeFrameCallback(startFrameCallback);
        choreographer.removeFrameCallback(repeatFrameCallback);
        choreographer.removeFrameCallback(scrollFrameCallback);
        resetOffset();
    }

    void scrollFrame() {
        if (state != SCROLLING) {
            return;
        }

        // Clears any pending copy of this callback, so exactly one scroll frame is queued after
        // this one.
        choreographer.removeFrameCallback(scrollFrameCallback);
        TextView textView = targetView.get();
        if (null != textView) {
            // Without focus or selection no new frame is posted, so the run halts at its current
            // offset while the state stays SCROLLING.
            if (!textView.isFocused() && !textView.isSelected()) {
                return;
            }

            long now = SystemClock.uptimeMillis();
            long dt = now - lastFrameTime;
            lastFrameTime = now;
            scrollOffset += speed * dt;
            // Clamped so the final frame lands exactly on scrollEnd, where the wrapped copy sits
            // at the starting position.
            if (scrollOffset > scrollEnd) {
                scrollOffset = scrollEnd;
                // 延时，重新开始滚动
                choreographer.postFrameCallbackDelayed(repeatFrameCallback, DELAY_REPEAT);
            } else {
                choreographer.postFrameCallback(scrollFrameCallback);
            }
            textView.invalidate();
        }
    }
}
