/*
 * Binds a list of image URLs to medal rows, loading each into the row's icon with the default gift
 * drawable as both placeholder and error image.
 */
package com.lorbevia.mango.ui.widget.medalview;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.loader.image.ImageLoader;

public class MedalAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MedalAdapter() {
        super(R.layout.item_medal_view);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String url) {
        AppCompatImageView imageView = holder.getView(R.id.icon);

        // A new loader is built for every bound row. mContext is supplied by BaseQuickAdapter.
        ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
        builder.placeholder(R.drawable.ic_default_gift);
        builder.error(R.drawable.ic_default_gift);
        builder.build().load(url, imageView);
    }
}
