/*
 * Binds each LiveTimeRecord to the same row layout the revenue list uses. It fills the date, total
 * duration, a valid-date remark, valid time and camera time, and each duration ends with the
 * record's time unit. Two flags fixed at construction decide whether the valid-time and
 * camera-time columns show. The no-argument constructor leaves both flags false, so both columns
 * are hidden.
 */
package com.lorbevia.mango.ui.me.account.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.LiveTimeRecord;

public class LiveTimeAdapter extends BaseQuickAdapter<LiveTimeRecord, BaseViewHolder> {
    private boolean showValidTime;
    private boolean showCamTime;

    public LiveTimeAdapter() {
        super(R.layout.item_account_live_time_revenue);
    }

    public LiveTimeAdapter(boolean showValidTime, boolean showCamTime) {
        super(R.layout.item_account_live_time_revenue);
        this.showValidTime = showValidTime;
        this.showCamTime = showCamTime;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LiveTimeRecord item) {
        helper.addOnClickListener(R.id.info_ib, R.id.share_ib);
        helper.setText(R.id.date_tv, item.getDate() == null ? "" : item.getDate());
        helper.setText(R.id.duration_coins_tv, item.getDuration() + (item.getTimeUnit() == null ? "" : item.getTimeUnit()));
        // A positive valid-date count gets a plus sign, so 3 becomes "+3"; zero or any negative
        // value is shown as "0".
        helper.setText(R.id.remark_tv, item.getValidDate() <= 0 ? "0" : "+" + item.getValidDate());

        helper.setText(R.id.valid_time_tv, item.getValidTime() + (item.getTimeUnit() == null ? "" : item.getTimeUnit()));
        helper.setText(R.id.cam_time_tv, item.getVideoTime() + (item.getTimeUnit() == null ? "" : item.getTimeUnit()));
        AppCompatTextView vaild_tv = helper.getView(R.id.valid_time_tv);
        // Visibility is set on every bind rather than once, so a recycled row always matches the
        // flags.
        vaild_tv.setVisibility(showValidTime ? View.VISIBLE : View.GONE);
        AppCompatTextView cam_tv = helper.getView(R.id.cam_time_tv);
        cam_tv.setVisibility(showCamTime ? View.VISIBLE : View.GONE);
    }
}
