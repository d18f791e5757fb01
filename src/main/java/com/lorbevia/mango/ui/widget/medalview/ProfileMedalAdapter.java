/*
 * Binds medal image URLs to profile rows, giving every row one of two background drawables
 * depending on a shared highlighted flag.
 */
package com.lorbevia.mango.ui.widget.medalview;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.loader.image.ImageLoader;

public class ProfileMedalAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private boolean highlighted = false;

    public ProfileMedalAdapter() {
        super(R.layout.item_profile_medal);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String url) {
        AppCompatImageView imageView = holder.getView(R.id.icon);
        // The flag applies to all rows alike, so a row's background never depends on its position
        // or URL.
        holder.getView(R.id.box).setBackgroundResource(highlighted ? R.drawable.shape_profile_medal_bg2 : R.drawable.shape_profile_medal_bg1);

        ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
        builder.placeholder(R.drawable.ic_default_gift);
        builder.error(R.drawable.ic_default_gift);
        builder.build().load(url, imageView);
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        // Every row has to be rebound because the flag is read only in convert.
        notifyDataSetChanged();
    }
}
