/*
 * Shows each AudioBackground as a centre-cropped, rounded-corner image and dims every background
 * except the one in use.
 */
package com.lorbevia.mango.ui.audio.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.AudioBackground;
import com.lorbevia.mango.databinding.ItemBackgroundBinding;
import com.lorbevia.mango.loader.image.ImageLoader;

public class BackgroundAdapter extends BaseQuickAdapter<AudioBackground, BackgroundAdapter.BackgroundViewHolder> {

    public BackgroundAdapter() {
        super(R.layout.item_background);
    }

    @Override
    protected void convert(@NonNull BackgroundViewHolder helper, AudioBackground item) {
        ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
        // One drawable serves as the placeholder while the image loads and as the error image if
        // loading fails.
        Integer placeholder = 2131165298;
        builder.placeholder(placeholder);
        builder.error(placeholder);
        builder.centerCrop();
        builder.roundedCorners(8);
        builder.build().load(item.getResourcesUrl(), helper.binding.imageView);
        // Selected state and alpha are both set on every bind, so a recycled row drops the
        // previous item's highlight. A background not in use is drawn at 0.32 opacity and the one
        // in use at full opacity.
        helper.binding.getRoot().setSelected(item.isUse());
        helper.binding.getRoot().setAlpha(item.isUse() ? 1.0f : 0.32f);
    }

    public static class BackgroundViewHolder extends BaseViewHolder {

        private final ItemBackgroundBinding binding;

        public BackgroundViewHolder(View view) {
            super(view);
            binding = ItemBackgroundBinding.bind(view);
        }

    }
}
