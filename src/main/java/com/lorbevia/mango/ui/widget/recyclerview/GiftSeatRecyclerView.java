package com.lorbevia.mango.ui.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The horizontal row of seats to send a gift to; it keeps a horizontal drag for itself so the
 * gift pager around it does not take it.
 */
public class GiftSeatRecyclerView extends RecyclerView {

    public GiftSeatRecyclerView(Context context) {
        super(context);
    }

    public GiftSeatRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent ev) {
        if (ev.getActionMasked() == android.view.MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(1) || canScrollHorizontally(-1));
        }
        return super.dispatchTouchEvent(ev);
    }
}
