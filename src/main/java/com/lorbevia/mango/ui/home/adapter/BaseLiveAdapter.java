/*
 * Base adapter for anchor lists that tracks which single row has its panel open.
 */
package com.lorbevia.mango.ui.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.data.model.Anchor;

public abstract class BaseLiveAdapter extends BaseQuickAdapter<Anchor, BaseViewHolder> {

    /**
     * Data index of the row with the open panel, or -1 when no row is open.
     */
    public int selectedPosition = -1;

    public BaseLiveAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void remove(int position) {
        // Removing an item shifts the indices after it, so the stored selection is dropped.
        super.remove(position);
        selectedPosition = -1;
    }
}
