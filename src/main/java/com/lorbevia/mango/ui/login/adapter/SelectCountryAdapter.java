/*
 * Binds Country items to item_select_location rows, using the BaseQuickAdapter holder helpers for
 * each row.
 */
package com.lorbevia.mango.ui.login.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Country;

import java.util.List;

/**
 * 国家列表 Adapter
 */
public class SelectCountryAdapter extends BaseQuickAdapter<Country, BaseViewHolder> {
    public SelectCountryAdapter(@Nullable List<Country> data) {
        super(R.layout.item_select_location, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Country country) {
        // Each row shows the flag image resource, the full country name and the dialling code.
        helper.setImageResource(R.id.avatar_image, country.getFlag());
        helper.setText(R.id.name_text_view, country.getFullName());
        helper.setText(R.id.code_text_view, country.getCode());
    }
}
