/*
 * Shows Sticky items as image tiles. convert loads each item's image URL into the row's icon view
 * and marks the row selected when the item is in use.
 */
package com.lorbevia.mango.ui.live.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Sticky;
import com.lorbevia.mango.databinding.ItemStickyBinding;
import com.lorbevia.mango.loader.image.ImageLoader;

public class StickyAdapter extends BaseQuickAdapter<Sticky, StickyAdapter.StickyViewHolder> {
    public StickyAdapter() {
        super(R.layout.item_sticky);
    }

    @Override
    protected void convert(@NonNull StickyViewHolder helper, Sticky item) {
        ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
        // The same drawable resource serves both as the placeholder while loading and as the image
        // on load failure.
        Integer placeholder = 2131165755;
        builder.placeholder(placeholder);
        builder.error(placeholder);
        ImageLoader imageLoader = builder.build();
        imageLoader.load(item.getImgUrl(), helper.binding.stickyIcon);
        // Set from isUsed on every bind, so a recycled tile never keeps another item's selected
        // state.
        helper.binding.getRoot().setSelected(item.isUsed());
    }

    public static class StickyViewHolder extends BaseViewHolder {

        private final ItemStickyBinding binding;

        public StickyViewHolder(View view) {
            super(view);
            binding = ItemStickyBinding.bind(view);
        }
    }
}
