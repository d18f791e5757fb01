/*
 * Displays wish gift images from a list of URL strings, one item_wish_gift row per URL, loading
 * each into giftImage through ImageLoader.
 */
package com.lorbevia.mango.ui.live.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.databinding.ItemWishGiftBinding;
import com.lorbevia.mango.loader.image.ImageLoader;

/**
 * 愿望礼物列表
 */
public class WishGiftAdapter extends BaseQuickAdapter<String, WishGiftAdapter.WishGiftViewHolder> {

    public WishGiftAdapter() {
        super(R.layout.item_wish_gift);
    }

    @Override
    protected void convert(@NonNull WishGiftViewHolder helper, String item) {
        // The item itself is the image URL. shape_little_placeholder is shown both while loading
        // and when the load fails.
        ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
        builder.placeholder(R.drawable.shape_little_placeholder);
        builder.error(R.drawable.shape_little_placeholder);
        builder.build().load(item, helper.binding.giftImage);
    }

    /**
     * Binds the view once per holder so that convert reaches giftImage without repeated view
     * lookups.
     */
    public static class WishGiftViewHolder extends BaseViewHolder {

        private final ItemWishGiftBinding binding;

        public WishGiftViewHolder(View view) {
            super(view);
            binding = ItemWishGiftBinding.bind(view);
        }
    }
}
