/*
 * Shows a row of five box images, each given an equal share of space. Tapping one makes it the
 * only large image, turns the rest small, and reports the tapped position to the listener.
 */
package com.lorbevia.mango.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.lorbevia.mango.R;

public class SuperMangoBoxView extends LinearLayoutCompat {

    private OnIndexSelectedListener indexListener;


    public SuperMangoBoxView(Context context) {
        this(context, null);
    }

    public SuperMangoBoxView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperMangoBoxView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initItems();
    }

    private void initItems() {
        // A single LayoutParams object is shared by all five children, and weight 1 gives each an
        // equal share along the row.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1f;
        for (int section = 0; section < 5; section++) {
            AppCompatImageView itemImage = new AppCompatImageView(getContext());
            // All five start with the big image until the first tap.
            itemImage.setImageResource(R.mipmap.super_mango_box_big);
            int finalSection = section;
            itemImage.setOnClickListener(view -> onItemClicked(finalSection, view));
            addView(itemImage, section, layoutParams);
        }
    }

    /**
     * For example, tapping index 2 sets all five children to the small image, then sets child 2
     * back to big, then reports 2. Every child is assumed to be an AppCompatImageView.
     */
    private void onItemClicked(int index, View view) {
        for (int section = 0; section < getChildCount(); section++) {
            AppCompatImageView item = (AppCompatImageView) getChildAt(section);
            item.setImageResource(R.mipmap.super_mango_box_small);
        }
        AppCompatImageView item = (AppCompatImageView) getChildAt(index);
        item.setImageResource(R.mipmap.super_mango_box_big);
        if (indexListener != null) {
            indexListener.onIndexSelected(index);
        }
    }

    /**
     * Setting null stops selections being reported.
     */
    public void setOnOpenListener(OnIndexSelectedListener listener) {
        this.indexListener = listener;
    }

    public interface OnIndexSelectedListener {
        void onIndexSelected(int index);
    }
}
