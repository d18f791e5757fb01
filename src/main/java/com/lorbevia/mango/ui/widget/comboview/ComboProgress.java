/*
 * Draws a round-capped orange ring that fills clockwise from the top, a few degrees each frame,
 * and reports to a ComboView.ComboListener when a full sweep ends. sweepAngle holds all the state:
 * -1 means idle, 0 starts a sweep, and onDraw advances it by 2 and requests the next frame until
 * it passes 360. After that it resets to -1 and fires onComboFinished. startSweep restarts the
 * ring without a callback, while startSweepAndNotify also fires onComboStarted.
 */
package com.lorbevia.mango.ui.widget.comboview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.Logger;

public class ComboProgress extends View {

    /**
     * 圆弧扫过角度, 初始角度为-90, 故角度 [0 ~ 360]; -1 表示不绘制
     */
    private int sweepAngle = -1;
    /**
     * Square bounds computed in onSizeChanged, inset so the whole stroke stays inside the view.
     */
    private RectF arcBounds;
    private Paint paint;
    private int strokeWidth;

    private ComboView.ComboListener listener;

    public ComboProgress(Context context) {
        this(context, null);
    }

    public ComboProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComboProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ComboProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }

    private void initPaint() {
        // The ring thickness, which is also used to inset arcBounds by half a stroke.
        strokeWidth = DensityUtils.dpToPx(6);
        paint = new Paint();
        paint.setColor(Color.parseColor("#FFFF7600"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        arcBounds = new RectF();
    }

    public void reset() {
        sweepAngle = -1;
        postInvalidate();
    }

    /**
     * Restarting from 0 also works mid-sweep, so a new combo hit refills the ring from empty
     * without signalling a new start.
     */
    public void startSweep() {
        sweepAngle = 0;
        postInvalidate();
    }

    public void startSweepAndNotify() {
        sweepAngle = 0;
        postInvalidate();
        if (listener != null) {
            listener.onComboStarted();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 圆弧扫过角度 [0 ~ 360], 起始角度为-90. sweepAngle动态改变.
        if (sweepAngle > 360) {
            // Reached on the frame after the 360 degree draw, so a sweep takes 182 onDraw calls
            // (0, 2, …, 360, then 362). Resetting to -1 first stops further frames before the
            // listener runs.
            sweepAngle = -1;
            // 扫过角度赋0 不画
            canvas.drawArc(arcBounds, -90, 0, false, paint);
            if (listener != null) {
                listener.onComboFinished();
            }
        } else if (sweepAngle != -1) {
            // 按当前扫过角度画弧, 起始角度为上. 同时sweepAngle在递增, 直到超过360.
            canvas.drawArc(arcBounds, -90, sweepAngle, false, paint);
            // 每次扫过2度
            sweepAngle += 2;
            // 请求重绘, 继续画下一帧
            postInvalidate();
        } else {
            // Idle state draws a zero-length arc, so no visible ring is drawn.
            canvas.drawArc(arcBounds, -90, 0, false, paint);
        }
        Logger.logInfo("ComboProgress", "mArcSweep:" + sweepAngle);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldwidth, int oldheight) {
        super.onSizeChanged(width, height, oldwidth, oldheight);
        // Only the width is used, so the ring is sized to fit the width and centred on both axes
        // at width / 2.
        int size = width / 2;
        // 空心圆圆环
        int radius = size - strokeWidth / 2;
        // The stroke is centred on the path, so insetting by half a stroke keeps its outer edge at
        // the view edge: width 100 and stroke 12 give size 50, radius 44 and bounds 6..94.
        arcBounds.left = arcBounds.top = size - radius;
        arcBounds.right = arcBounds.bottom = size + radius;
    }

    public void setOnComboListener(ComboView.ComboListener listener) {
        this.listener = listener;
    }

}
