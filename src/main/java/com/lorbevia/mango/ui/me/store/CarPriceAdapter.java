/*
 * Renders a car's price plans as rows showing days, jewel price and an optional discount. Each
 * row's selected state is taken from its plan's flag, so the selection made in CarDetailDialog
 * shows on rebind.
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

public class CarPriceAdapter extends BaseQuickAdapter<Price, BaseViewHolder>{

    public CarPriceAdapter() {
        super(R.layout.item_car_price);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Price item) {
        LinearLayoutCompat rootLl = helper.getView(R.id.item_car_price_ll_root);
        AppCompatTextView timeTv = helper.getView(R.id.item_car_price_tv_time);
        AppCompatTextView priceTv = helper.getView(R.id.item_car_price_tv_price);
        AppCompatTextView discountTv = helper.getView(R.id.item_car_price_tv_discount);

        // Mirrors Price.selected on the root layout, so calling notifyDataSetChanged after
        // changing the flags updates every row's selected state.
        rootLl.setSelected(item.selected());
        priceTv.setText(String.valueOf(item.getJewel()));
        timeTv.setText(mContext.getString(R.string.days, item.getDays()));
        // The discount label appears only for a positive discount. Zero or less hides it, so a
        // recycled row does not keep an old label.
        if (item.getDiscount() > 0) {
            discountTv.setVisibility(View.VISIBLE);
            discountTv.setText(mContext.getString(R.string.discount, item.getDiscount()));
        } else {
            discountTv.setVisibility(View.GONE);
        }
    }
}
