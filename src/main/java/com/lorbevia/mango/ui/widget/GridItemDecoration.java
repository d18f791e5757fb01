/*
 * Spaces a grid of spanCount columns so that the insets of neighbouring columns add up to spacing.
 * Every row after the first is pushed down by spacing. Each item's column comes from its adapter
 * position modulo spanCount.
 */
package com.lorbevia.mango.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int spanCount;//水平每一行的列数
    private boolean firstInRow;

    public GridItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        if(position<spanCount) outRect.top=0;
        else outRect.top=spacing;

        float totalSpacing = spacing * (spanCount - 1);
        float availableWidth = parent.getWidth() - totalSpacing;
        float widthPerItem = availableWidth / spanCount;
        // off is each column's share of the total gap. With spacing 12, spanCount 4 and width 400,
        // widthPerItem is 91 and off is 9. That gives left/right insets of 0/9, 3/6, 6/3 and 9/0,
        // so each gap sums to 12.
        int off = (parent.getWidth() / spanCount) - (int) widthPerItem;
        if(position%spanCount==0){
            outRect.left=0;
            outRect.right=off;
            // firstInRow is set on the first column; the middle columns are chosen by position, so
            // items may be measured in any order.
            firstInRow = true;
        }else {
            // The last-column test runs before the second-column test, so with spanCount 2 the
            // second item gets left off and right 0.
            if((position+1)%spanCount==0){
                firstInRow = false;
                outRect.right =  0;
                outRect.left = off;
            }else if(position%spanCount==1){
                firstInRow = false;
                outRect.left = spacing - off;
                if((position+2)%spanCount ==0) outRect.right= spacing-off;//如果是倒数第二个
                else  outRect.right= spacing/2;
            }else {
                if((position+2)%spanCount==0) {
                    outRect.left=spacing/2;
                    outRect.right=spacing - off;
                } else {
                    outRect.left = spacing / 2;
                    outRect.right = spacing / 2;
                }

            }
        }
        // Bottom is always zero, so vertical gaps come only from the top inset of rows after the
        // first.
        outRect.bottom=0;
    }
}
