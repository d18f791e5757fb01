/*
 * Lists live countries as a name plus a flag image loaded from the item's flag URL, with the same
 * placeholder while loading and on failure.
 */
package com.lorbevia.mango.ui.home.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.LiveCountry;
import com.lorbevia.mango.loader.image.ImageLoader;

public class LiveCountryAdapter extends BaseQuickAdapter<LiveCountry, BaseViewHolder> {

    public LiveCountryAdapter() {
        super(R.layout.item_live_country);
    }

    /**
     * Each row is bound from scratch and holds no per-row state, so recycling needs nothing beyond
     * these two assignments.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, LiveCountry item) {
        helper.setText(R.id.text_country, item.getName());
        AppCompatImageView imageView = helper.getView(R.id.icon_flag);
        ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
        builder.placeholder(R.drawable.image_placeholder);
        builder.error(R.drawable.image_placeholder);
        builder.build().load(item.getFlag(), imageView);
    }
}
