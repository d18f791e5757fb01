/*
 * Draws the 27 index labels stacked evenly down the view's height and maps the vertical touch
 * position onto the same equal cells, so what is drawn and what is hit always line up. The
 * listener hears only when the finger enters a different cell. Lifting or cancelling resets that
 * memory, so the next touch reports again.
 */
package com.lorbevia.mango.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A-Z (and #) index strip beside a list. Touching or dragging over it reports the letter
 * under the finger, with its index.
 */
public class SideBar extends View {

    public interface OnLetterChangedListener {
        void onLetterChanged(int index, String letter);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterChangedListener listener;
    /**
     * Index of the cell last reported. -1 means no gesture is in progress, so the first cell of a
     * new touch is always reported.
     */
    private int current = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // 11sp converted to pixels, so the labels follow the user's font scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // Centers each label in its cell. Ascent is negative, so subtracting half of ascent
            // plus descent moves the baseline down until the glyphs' middle meets the cell's
            // middle.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2f - (paint.ascent() + paint.descent()) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            current = -1;
            return true;
        }
        // Before layout the height is zero, and the division below would mean nothing.
        if (getHeight() <= 0) return true;
        // Scales y into the 27 cells. With height 540 and y 100, 100 / 540 * 27 = 5.0, which is
        // index 5, "F". A finger dragged above or below the strip is clamped to the first or last
        // label.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        if (index != current) {
            current = index;
            if (listener != null) listener.onLetterChanged(index, LETTERS[index]);
        }
        return true;
    }
}
