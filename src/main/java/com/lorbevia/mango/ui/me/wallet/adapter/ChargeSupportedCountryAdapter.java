/*
 * Shows each supported country as one row of item_charge_supported_country holding only the
 * country name. Clicks are handled by whoever sets the item listener, as the country dialog does.
 */
package com.lorbevia.mango.ui.me.wallet.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.ChargeSupportedCountry;

public class ChargeSupportedCountryAdapter extends BaseQuickAdapter<ChargeSupportedCountry, BaseViewHolder> {

    public ChargeSupportedCountryAdapter() {
        super(R.layout.item_charge_supported_country);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChargeSupportedCountry item) {
        helper.setText(R.id.tv_country_name, item.getCountryName());
    }
}
