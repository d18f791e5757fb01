/*
 * Shows AudioRevenue ratios as checkbox rows; each row is styled, labelled and checked from its
 * item through the holder's view binding.
 */
package com.lorbevia.mango.ui.live.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.AudioRevenue;
import com.lorbevia.mango.databinding.ItemAudioRevenueRatioBinding;

import java.util.Locale;

public class RevenueRatioAdapter extends BaseQuickAdapter<AudioRevenue, RevenueRatioAdapter.RevenueRatioViewHolder> {
    public RevenueRatioAdapter() {
        super(R.layout.item_audio_revenue_ratio);
    }

    @Override
    protected void convert(@NonNull RevenueRatioViewHolder helper, AudioRevenue item) {

        // Checked items get opaque white text (ARGB 0xffffffff); unchecked items take a colour
        // resource.
        helper.binding.checkBox.setTextColor(item.isChecked() ? 0xffffffff :
                mContext.getResources().getColor(2131034161));
        // Locale.ENGLISH keeps ASCII digits on any device; for example, a ratio of 30 gives "30%".
        helper.binding.checkBox.setText(String.format(Locale.ENGLISH, "%d%%", item.getRatio()));
        helper.binding.checkBox.setChecked(item.isChecked());

        // Reports taps on the box to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.check_box);
    }

    public static class RevenueRatioViewHolder extends BaseViewHolder {

        private final ItemAudioRevenueRatioBinding binding;

        public RevenueRatioViewHolder(View view) {
            super(view);
            binding = ItemAudioRevenueRatioBinding.bind(view);
        }
    }
}
