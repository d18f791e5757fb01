/*
 * Lists Favorite tracks for upload with title, artist and a selection mark. Here the select flag
 * is only displayed.
 */
package com.lorbevia.mango.ui.audio.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Favorite;
import com.lorbevia.mango.databinding.ItemUploadBinding;

public class UploadAdapter extends BaseQuickAdapter<Favorite, UploadAdapter.UploadViewHolder> {

    public UploadAdapter() {
        super(R.layout.item_upload);
    }

    @Override
    protected void convert(@NonNull UploadViewHolder helper, Favorite item) {
        // statusText receives the title and titleText the artist. uploadIcon's selected state
        // mirrors the item's select flag.
        helper.binding.statusText.setText(item.getTitle());
        helper.binding.titleText.setText(item.getArtist());
        helper.binding.uploadIcon.setSelected(item.isSelect());
    }

    public static class UploadViewHolder extends BaseViewHolder {

        private final ItemUploadBinding binding;

        /**
         * Creates the row binding once per holder, and each bind reuses it.
         */
        public UploadViewHolder(View view) {
            super(view);
            binding = ItemUploadBinding.bind(view);
        }

    }
}
