/*
 * Inflates the medal layout into this linear layout and shows medal image URLs in a horizontal
 * RecyclerView driven by a MedalAdapter.
 */
package com.lorbevia.mango.ui.widget.medalview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.mango.R;

public class MedalView extends LinearLayoutCompat {
    private RecyclerView medalList;
    private MedalAdapter adapter;

    public MedalView(Context context) {
        this(context, null);
    }

    public MedalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MedalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);

        View rootView = inflater.inflate(R.layout.layout_medal_view, this);

        medalList = rootView.findViewById(R.id.list);
        // Horizontal and not reversed, so the medals run in one row in reading order.
        medalList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        adapter = new MedalAdapter();
        adapter.bindToRecyclerView(medalList);
    }

    /**
     * Returning true intercepts every touch, including the initial down. List items therefore
     * never receive touches and the medal row cannot be dragged; events go to this view's own
     * touch handling.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }
}
