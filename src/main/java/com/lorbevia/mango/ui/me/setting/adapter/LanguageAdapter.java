/*
 * Lists Language choices, showing the follow_system string for an entry with an empty name. A
 * check mark appears on the row whose layout position equals selectedPosition.
 */
package com.lorbevia.mango.ui.me.setting.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Language;

public class LanguageAdapter extends BaseQuickAdapter<Language, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is checked until setSelectedPosition is called.
     */
    private int selectedPosition;

    public LanguageAdapter() {
        super(R.layout.item_language);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Language item) {
        if (TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.name_tv, R.string.follow_system);
        } else {
            helper.setText(R.id.name_tv, item.getName());
        }
        helper.setVisible(R.id.check_iv, helper.getLayoutPosition() == selectedPosition);
    }

    /**
     * Only stores the index and issues no notify call, so the caller must refresh the list for the
     * check mark to move.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
