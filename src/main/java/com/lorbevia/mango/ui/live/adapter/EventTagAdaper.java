/*
 * Binds live cover labels, each row showing the label icon and its end date formatted as
 * yyyy.MM.dd inside the live_cover_time string. The root view's selected state mirrors whether the
 * label is in use.
 */
package com.lorbevia.mango.ui.live.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.CoverLabel;
import com.lorbevia.mango.databinding.ItemLiveCoverTagBinding;
import com.lorbevia.mango.util.TimeUtils;
import com.lorbevia.mango.loader.image.ImageLoader;

public class EventTagAdaper extends BaseQuickAdapter<CoverLabel, EventTagAdaper.EventTagViewHolder> {

    public EventTagAdaper() {
        super(R.layout.item_live_cover_tag);
    }

    @Override
    protected void convert(@NonNull EventTagViewHolder helper, CoverLabel item) {
        new ImageLoader.Builder(mContext)
                .build()
                .load(item.getCoverLabelUrl(), helper.binding.tagIcon);
        String time = TimeUtils.formatDate(item.getEndTime(), "yyyy.MM.dd");
        String timeText = mContext.getString(R.string.live_cover_time, time);
        helper.binding.tagText.setText(timeText);
        // setSelected lets the root view's drawable state reflect the used flag, and it is reset
        // on every bind.
        helper.binding.getRoot().setSelected(item.isUsed());
    }

    public static class EventTagViewHolder extends BaseViewHolder {
        private final ItemLiveCoverTagBinding binding;

        public EventTagViewHolder(View view) {
            super(view);
            binding = ItemLiveCoverTagBinding.bind(view);
        }
    }

}
