/*
 * Draws a row of circular page indicators for a banner, with the current page's dot sized from the
 * selected width and colour and the others from the normal ones. onMeasure derives the radii, the
 * vertical centre and the row size from the shared indicator config, and onDraw lays the dots out
 * left to right with those values. With one page or none, nothing is drawn and the measured size
 * is left to the base class.
 */
package com.lorbevia.mango.ui.widget.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;

public class CircleIndicator extends BaseIndicator {

    /**
     * Initial radii are half of the configured widths; onMeasure recomputes both so config changes
     * made after construction are picked up.
     */
    private int normalRadius = config.getNormalWidth() / 2;
    private int selectedRadius = config.getSelectedWidth() / 2;
    /**
     * Vertical centre for every dot, set to the larger radius in onMeasure so dots of both sizes
     * share one line.
     */
    private int centerY;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1)
            return;
        float start = 0;
        // Each dot's left edge is at start and its centre at start + radius; start then moves by
        // that dot's full width plus the spacing. With 3 dots, widths 10 and 20, spacing 5 and
        // page 0 current, centres fall at 10, 30 and 45 and the row ends at 50.
        for (int index = 0; index < count; index++) {
            mPaint.setColor(config.getCurrentPosition() == index ? config.getSelectedColor() : config.getNormalColor());
            int radius;
            int padding;
            if (config.getCurrentPosition() == index) {
                radius = selectedRadius;
                padding = config.getSelectedWidth();
            } else {
                radius = normalRadius;
                padding = config.getNormalWidth();
            }

            canvas.drawCircle(start + radius, centerY, radius, mPaint);
            start += padding + config.getIndicatorSpace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = config.getIndicatorSize();
        if (count <= 1)
            return;
        normalRadius = config.getNormalWidth() / 2;
        selectedRadius = config.getSelectedWidth() / 2;
        centerY = Math.max(selectedRadius, normalRadius);

        // Width is count-1 normal dots, one selected dot and count-1 gaps; height is the larger of
        // the two widths. For 3 dots with widths 10 and 20 and spacing 5 this gives 10*2 + 20 +
        // 5*2 = 50 by 20.
        setMeasuredDimension(
                config.getNormalWidth() * (count - 1) + config.getSelectedWidth() + config.getIndicatorSpace() * (count - 1),
                Math.max(config.getNormalWidth(), config.getSelectedWidth()));
    }
}
