/*
 * Renders each Price option as a row of days, jewel amount and an optional discount label, with
 * the selected option flagged through the row's selected state.
 */
package com.lorbevia.mango.ui.me.store;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Price;

public class StoreItemPriceAdapter extends BaseQuickAdapter<Price, BaseViewHolder> {

    public StoreItemPriceAdapter() {
        super(R.layout.adapter_store_item_price);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Price price) {
        LinearLayoutCompat contentLlc = holder.getView(R.id.llc_content);
        AppCompatTextView daysTv = holder.getView(R.id.tv_days);
        AppCompatTextView jewelTv = holder.getView(R.id.tv_jewel);
        AppCompatTextView discountTv = holder.getView(R.id.tv_discount);

        // The selected state follows price.selected(), so the row changes only when it is bound
        // again after the selection changes.
        contentLlc.setSelected(price.selected());
        jewelTv.setText(String.valueOf(price.getJewel()));
        daysTv.setText(mContext.getString(R.string.text_days, price.getDays()));

        // A discount of 0 or below hides the label; a discount of 20 shows text_some_discount
        // formatted with 20.
        if (price.getDiscount() > 0) {
            discountTv.setVisibility(View.VISIBLE);
            discountTv.setText(mContext.getString(R.string.text_some_discount, price.getDiscount()));
        } else {
            discountTv.setVisibility(View.GONE);
        }
    }
}
