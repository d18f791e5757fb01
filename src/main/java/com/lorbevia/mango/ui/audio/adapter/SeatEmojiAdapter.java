/*
 * Shows each SeatEmoji image in a cell and reports taps on the cell's frame as child clicks.
 */
package com.lorbevia.mango.ui.audio.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.SeatEmoji;
import com.lorbevia.mango.databinding.ItemSeatEmojiBinding;
import com.lorbevia.mango.loader.image.ImageLoader;

public class SeatEmojiAdapter extends BaseQuickAdapter<SeatEmoji, SeatEmojiAdapter.SeatEmojiViewHolder> {

    public SeatEmojiAdapter() {
        super(R.layout.item_seat_emoji);
    }

    @Override
    protected void convert(@NonNull SeatEmojiViewHolder helper, SeatEmoji item) {
        // When the resource image is empty or null, nothing is loaded and the image view is left
        // unchanged.
        if (!TextUtils.isEmpty(item.getResourcesImg())) {
            ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
            // One drawable serves as both the placeholder and the error image.
            builder.placeholder(2131166285);
            builder.error(2131166285);
            builder.build().load(item.getResourcesImg(), helper.binding.emojiImage);
        }

        // Taps on emojiFrame reach the adapter's item-child click listener for every item,
        // including items with no image.
        helper.addOnClickListener(R.id.emojiFrame);
    }

    public static class SeatEmojiViewHolder extends BaseViewHolder {

        private final ItemSeatEmojiBinding binding;

        public SeatEmojiViewHolder(View view) {
            super(view);
            binding = ItemSeatEmojiBinding.bind(view);
        }

    }
}
