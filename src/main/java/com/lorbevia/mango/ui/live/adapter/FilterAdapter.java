/*
 * Binds Filter entries to rows showing an icon, a name and a marker that is visible only when the
 * filter is selected. A selected name uses a colour resource in bold; others use semi-transparent
 * white at normal weight. Selection is read from each Filter and is never changed here.
 */
package com.lorbevia.mango.ui.live.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.faceunity.entity.Filter;

public class FilterAdapter extends BaseQuickAdapter<Filter, BaseViewHolder> {

    public FilterAdapter() {
        super(2131427697);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Filter item) {
        helper.setVisible(2131231868, item.isSelected())
                .setText(2131231870, item.getDescRes());
        TextView nameTV = helper.getView(2131231870);

        if (item.isSelected()) {
            nameTV.setTextColor(mContext.getResources().getColor(2131034472));
            nameTV.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            // In the ARGB string, alpha 0x88 is 136 of 255, roughly 53 percent opaque white.
            nameTV.setTextColor(Color.parseColor("#88FFFFFF"));
            nameTV.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // The icon is set on every bind, so a recycled row always shows its current filter's icon.
        helper.setImageResource(2131231869, item.getIconRes());
    }
}
