/*
 * Reserves a gap after each item but the last in getItemOffsets, and paints that gap in onDraw.
 * Both methods skip the last adapter position and any view without a position. orientation is
 * compared with RecyclerView.HORIZONTAL, and any other value puts the gap below the item.
 */
package com.lorbevia.mango.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider for linear lists: each item but the last gets {@code size} pixels after it, along the
 * orientation (0 horizontal, 1 vertical), filled with {@code color}.
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {

    protected final int orientation;
    protected final int size;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LinearItemDecoration(Context context, int orientation) {
        // With size and color both 0, no gap is reserved and nothing is drawn.
        this(context, orientation, 0, 0);
    }

    public LinearItemDecoration(Context context, int orientation, int size, int color) {
        this.orientation = orientation;
        this.size = size;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With 5 items, positions 0 to 3 get the gap and position 4 gets none; a view with
        // NO_POSITION also gets none.
        if (adapter == null || position == RecyclerView.NO_POSITION || position >= adapter.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.set(0, 0, size, 0);
        } else {
            outRect.set(0, 0, 0, size);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Color 0 is fully transparent, so drawing would show nothing.
        if (size <= 0 || paint.getColor() == 0) return;
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= adapter.getItemCount() - 1) continue;
            if (orientation == RecyclerView.HORIZONTAL) {
                // The gap is drawn from the child's right edge, matching the offset added on its
                // right side in getItemOffsets.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            } else {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            }
        }
    }
}
