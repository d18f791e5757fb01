/*
 * Draws one gift tab: a title above a small indicator bar, stacked vertically and centred.
 * setSelect switches both parts between their selected and unselected looks, and setTitle sets the
 * caption.
 */
package com.lorbevia.mango.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.lorbevia.mango.R;
import com.lorbevia.mango.util.DensityUtils;

public class GiftTabView extends LinearLayoutCompat {
    private final AppCompatTextView titleTv;
    private final View indicator;

    public GiftTabView(@NonNull Context context) {
        this(context, null, 0);
    }

    public GiftTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        titleTv = new AppCompatTextView(context);
        indicator = new View(context);

        addView(titleTv);
        addView(indicator);

        // The indicator is 4 dp wide and 2 dp tall with a 2 dp gap above it, converted to pixels
        // for the layout params.
        int w = DensityUtils.dp2px(4);
        int h = DensityUtils.dp2px(2);
        LayoutParams layoutParams = new LayoutParams(w, h);
        layoutParams.setMargins(0,DensityUtils.dp2px(2),0,0);
        indicator.setLayoutParams(layoutParams);
        indicator.setBackgroundResource(R.drawable.bg_gift_tab_indicator);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }

    private void setViews(boolean select){
        if (titleTv != null) {
            // Text size is applied only here, so the title keeps its default size until setSelect
            // is first called. The value 12 is in sp.
            titleTv.setTextSize(12);
            // Selected titles are opaque white, and unselected ones are white at about half
            // opacity.
            titleTv.setTextColor(select ? Color.WHITE : Color.parseColor("#80FFFFFF"));
        }

        if (indicator != null) {
            // INVISIBLE rather than GONE keeps the indicator's space, so the title does not shift
            // when the selection changes.
            indicator.setVisibility(select?VISIBLE:INVISIBLE);
        }
    }

    public void setSelect (boolean select){
        setViews(select);
    }

    public void setTitle(String text){
        if(titleTv!=null) titleTv.setText(TextUtils.isEmpty(text)?"":text);
    }
}
