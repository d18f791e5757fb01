/*
 * Shows each LiveTag as a checkbox row; the label is the tag name and the checked state comes from
 * the tag's checked() value.
 */
package com.lorbevia.mango.ui.live.adapter;

import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.LiveTag;

public class SelectTagAdapter extends BaseQuickAdapter<LiveTag, BaseViewHolder> {
    public SelectTagAdapter() {
        super(2131427877);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LiveTag item) {
        CheckBox checkBox = helper.getView(R.id.checkbox);
        checkBox.setText(item.getName());
        // Set on every bind because a recycled row keeps the previous item's check state.
        checkBox.setChecked(item.checked());
    }
}
