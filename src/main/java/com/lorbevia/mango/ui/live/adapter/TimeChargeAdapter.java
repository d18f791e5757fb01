/*
 * Lists TimeCharge options as item_time_charge rows and lets callers ask which one is chosen.
 * convert marks the price text selected when the item is checked and shows the locked layout for
 * locked items. getCheckedCharge and hasCheckedCharge scan the adapter's current data for the
 * checked flag stored on each item.
 */
package com.lorbevia.mango.ui.live.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.TimeCharge;

import java.util.List;

/**
 * 扣费配置列表适配器
 */
public class TimeChargeAdapter extends BaseQuickAdapter<TimeCharge, BaseViewHolder> {

    public TimeChargeAdapter() {
        super(R.layout.item_time_charge);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TimeCharge item) {
        ConstraintLayout itemConstraintLayout = helper.getView(R.id.item_layout);
        AppCompatTextView priceText = helper.getView(R.id.charge_price_text);
        LinearLayoutCompat linearLayoutCompat = helper.getView(R.id.locked_layout);
        // Selection is read from the item on every bind, so the highlight follows the data rather
        // than the recycled view.
        priceText.setSelected(item.checked());
        priceText.setText(String.valueOf(item.getPrice()));
        if (item.isLock()) {
            linearLayoutCompat.setVisibility(View.VISIBLE);
        }else {
            linearLayoutCompat.setVisibility(View.GONE);
        }
    }



    /**
     * Returns the first checked charge in list order. It returns null when none is checked or the
     * list is empty. If several are checked, the later ones are ignored.
     */
    public TimeCharge getCheckedCharge() {
        List<TimeCharge> timeCharges = getData();
        for (TimeCharge timeCharge : timeCharges) {
            if (timeCharge.checked()) {
                return timeCharge;
            }
        }
        return null;
    }

    /**
     * Uses the same scan as getCheckedCharge but only reports whether a match exists. It returns
     * false for an empty list.
     */
    public boolean hasCheckedCharge() {
        List<TimeCharge> timeCharges = getData();
        for (TimeCharge timeCharge : timeCharges) {
            if (timeCharge.checked()) {
                return true;
            }
        }
        return false;
    }
}
