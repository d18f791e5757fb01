package com.lorbevia.mango.ui.widget.live;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal row in which each item overlaps the one before it by a third of its width, as
 * stacked avatars do. The row does not scroll.
 */
public class OverlapLayoutManager extends LinearLayoutManager {

    public OverlapLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        boolean rtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int shift = i * getDecoratedMeasuredWidth(child) / 3;
            child.offsetLeftAndRight(rtl ? shift : -shift);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
