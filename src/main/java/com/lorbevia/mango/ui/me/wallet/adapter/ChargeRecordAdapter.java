/*
 * Binds one charge record per row of item_charge_record, showing the amount, the price with its
 * unit, a formatted time, and a state label whose text and color depend on the state string.
 */
package com.lorbevia.mango.ui.me.wallet.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.ChargeRecord;
import com.lorbevia.mango.util.TimeUtils;

import java.util.Locale;

public class ChargeRecordAdapter extends BaseQuickAdapter<ChargeRecord, BaseViewHolder> {

    public ChargeRecordAdapter() {
        super(R.layout.item_charge_record);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChargeRecord item) {
        AppCompatTextView amount = helper.getView(R.id.tv_amount);
        AppCompatTextView price = helper.getView(R.id.tv_price);
        AppCompatTextView time = helper.getView(R.id.tv_time);
        AppCompatTextView state = helper.getView(R.id.tv_state);
        amount.setText(String.valueOf(item.getAmount()));
        // Locale.ENGLISH fixes how the fmt_price pattern formats numbers whatever the device
        // locale is. The arguments are the price followed by its unit.
        price.setText(String.format(Locale.ENGLISH, mContext.getString(R.string.fmt_price), item.getPrice(), item.getPriceUnit()));
        // Renders the time to minute precision as year-month-day then hour:minute.
        time.setText(TimeUtils.formatDate(item.getTime(), "yyyy-MM-dd HH:mm"));
        // State strings are matched ignoring case, so "FAILED" and "failed" both give the failed
        // label in color_FF4141. A state that matches none of the three branches sets neither text
        // nor color in this call.
        if ("Failed".equalsIgnoreCase(item.getState())) {
            state.setText(R.string.failed);
            state.setTextColor(mContext.getResources().getColor(R.color.color_FF4141));
        } else if ("Waiting".equalsIgnoreCase(item.getState()) || "Wating".equalsIgnoreCase(item.getState())) {
            // the misspelt "Wating" state is accepted as well
            state.setText(R.string.waiting);
            state.setTextColor(mContext.getResources().getColor(R.color.color_fece57));
        } else if ("Success".equalsIgnoreCase(item.getState())) {
            state.setText(R.string.done);
            state.setTextColor(mContext.getResources().getColor(R.color.color_6BD8A3));
        }
    }
}
