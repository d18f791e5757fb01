/*
 * Binds each LiveIncomeRecord to one row of the shared time and revenue item layout, filling the
 * date, income amount and remark, and routing taps on the info and share buttons to the adapter's
 * child-click listener.
 */
package com.lorbevia.mango.ui.me.account.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.LiveIncomeRecord;

public class LiveRevenueAdapter extends BaseQuickAdapter<LiveIncomeRecord, BaseViewHolder> {

    public LiveRevenueAdapter() {
        super(R.layout.item_account_live_time_revenue);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LiveIncomeRecord item) {
        helper.addOnClickListener(R.id.info_ib, R.id.share_ib);
        helper.setText(R.id.date_tv, item.getDate() == null ? "" : item.getDate());
        // The empty-string concatenation turns the income value into text, so setText receives a
        // CharSequence rather than a number.
        helper.setText(R.id.duration_coins_tv, item.getIncome() + "");
        helper.setText(R.id.remark_tv, item.getRemark() != null ? item.getRemark() : "");
    }

}
