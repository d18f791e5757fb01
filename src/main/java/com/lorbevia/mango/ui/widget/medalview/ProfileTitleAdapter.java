/*
 * Binds title image URLs to rows, handing each URL and the row's title_icon view to
 * ImageLoaderHelper.loadOriginal.
 */
package com.lorbevia.mango.ui.widget.medalview;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.loader.image.ImageLoaderHelper;

public class ProfileTitleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ProfileTitleAdapter() {
        super(R.layout.item_profile_title);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String url) {
        AppCompatImageView imageView = holder.getView(R.id.title_icon);
        // mContext comes from BaseQuickAdapter.
        ImageLoaderHelper.loadOriginal(mContext, url, imageView);
    }
}
