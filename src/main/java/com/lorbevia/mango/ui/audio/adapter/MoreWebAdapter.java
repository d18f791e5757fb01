/*
 * Shows each WebOption as an icon loaded from its image URL and a title, with an arrow shown only
 * for options marked new.
 */
package com.lorbevia.mango.ui.audio.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.WebOption;
import com.lorbevia.mango.databinding.ItemMoreWebBinding;
import com.lorbevia.mango.loader.image.ImageLoader;

public class MoreWebAdapter extends BaseQuickAdapter<WebOption, MoreWebAdapter.MoreWebViewHolder> {

    public MoreWebAdapter() {
        super(R.layout.item_more_web);
    }

    @Override
    protected void convert(@NonNull MoreWebViewHolder helper, WebOption item) {
        new ImageLoader.Builder(mContext).build().load(item.getImgUrl(), helper.binding.iconImage);
        helper.binding.titleText.setText(item.getTitle());

        // Registers the view with this raw id as a child click target, so taps reach the adapter's
        // item-child click listener.
        helper.addOnClickListener(2131231090);

        // Visibility is set both ways on every bind, so a recycled row never keeps the previous
        // option's arrow.
        helper.binding.arrowImage.setVisibility(item.isNew() ? View.VISIBLE : View.GONE);
    }

    public static class MoreWebViewHolder extends BaseViewHolder {

        private final ItemMoreWebBinding binding;

        public MoreWebViewHolder(View view) {
            super(view);
            binding = ItemMoreWebBinding.bind(view);
        }

    }
}
