/*
 * Spaces a grid of spanCount columns and paints the gaps in one colour. getItemOffsets splits
 * spacing between neighbouring columns by column index and pushes every row after the first down
 * by spacing. onDraw then fills a strip above each of those items and a strip to the right of each
 * item not in the last column. It uses the divider drawable when one is set and the colour paint
 * otherwise.
 */
package com.lorbevia.mango.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration2 extends RecyclerView.ItemDecoration {
    private int spacing;
    private int spanCount;//水平每一行的列数

    private Drawable divider;
    private Paint paint;
    private int color;
    /**
     * Cleared by the constructor, which lets onDraw paint the gaps.
     */
    private boolean skipDraw = true;

    public GridItemDecoration2(int spacing, int spanCount, int color) {
        this.spacing = spacing;
        this.spanCount = spanCount;
        this.color = color;
        skipDraw = false;
        initPaint();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        // Items without an adapter position, or a non-positive spanCount, get no insets; this also
        // avoids the modulo by zero below.
        if (position == RecyclerView.NO_POSITION || spanCount <= 0) outRect.set(0, 0, 0, 0);
        else {
            if (position < spanCount) outRect.top = 0;
            else outRect.top = spacing;
            int left = position % spanCount;
            outRect.left = left * spacing / spanCount;
            // With spacing 12 and spanCount 3, the columns get left/right insets of 0/8, 4/4 and
            // 8/0, so every item loses 8 px and each gap is 12.
            outRect.right = spacing - (left + 1) * spacing / spanCount;
            outRect.bottom = 0;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (skipDraw) return;
        drawHorizontalDividers(c, parent);
        drawVerticalDividers(c, parent);
    }


    private void drawHorizontalDividers(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int index = ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewAdapterPosition();
            if (index < spanCount) continue;
            // The strip covers the padded width and the spacing band above the item left by its
            // top inset. Each item in a row repaints the same band.
            int top = child.getTop() - spacing;
            int bottom = child.getTop();

            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            } else {
                if (paint != null) c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    private void drawVerticalDividers(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int index = ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewAdapterPosition();
            // Last-column items get no strip to their right. Each other item fills the spacing
            // band after its right edge, over the padded height.
            if ((index + 1) % spanCount == 0) continue;
            int left = child.getRight();
            int right = child.getRight() + spacing;

            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            } else {
                if (paint != null) c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    private void initPaint() {
        // The paint is created once and recoloured on every call.
        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
        }
        paint.setColor(color);
    }
}
