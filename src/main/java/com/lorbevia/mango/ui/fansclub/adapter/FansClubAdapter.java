/*
 * Binds ClubBaseInfo rows into item_fans_club_nameplate, showing the club name, the title, the
 * level number, a circular avatar and a level badge background. ClubViewHolder holds the row's
 * view binding, and convert fills it for each item as the list recycles rows.
 */
package com.lorbevia.mango.ui.fansclub.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.ClubBaseInfo;
import com.lorbevia.mango.databinding.ItemFansClubNameplateBinding;
import com.lorbevia.mango.loader.image.ImageLoader;

public class FansClubAdapter extends BaseQuickAdapter<ClubBaseInfo, FansClubAdapter.ClubViewHolder> {

    public FansClubAdapter() {
        super(R.layout.item_fans_club_nameplate);
    }

    @Override
    protected void convert(ClubViewHolder helper, ClubBaseInfo item) {
        helper.binding.subtitleText.setText(item.getFansGroupName());
        helper.binding.titleText.setText(item.getName());
        helper.binding.nameplateText.setText(String.valueOf(item.getLev()));
        // The avatar is cropped to a circle, with a circular placeholder while loading and a
        // default avatar on error.
        ImageLoader.Builder builder = new ImageLoader.Builder(mContext).placeholder(R.drawable.bg_placeholder_circle).error(R.drawable.ic_avatar_default).circleCrop();
        builder.build().load(item.getHead(), helper.binding.iconImage);
        // The badge image is loaded with Glide into a CustomViewTarget so it becomes the
        // TextView's background rather than image content. When the request is cleared, the
        // background is reset to the placeholder, so a recycled row does not keep another item's
        // badge.
        Glide.with(mContext).load(item.getLevBgUrl()).into(new CustomViewTarget<TextView, Drawable>(helper.binding.nameplateText) {
            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                view.setBackground(placeholder);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                view.setBackground(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {

            }
        });
    }

    /**
     * A public static holder with a single View constructor, the shape BaseQuickAdapter needs to
     * create this holder type itself. The binding is made once per row view and reused on every
     * convert call.
     */
    public static class ClubViewHolder extends BaseViewHolder {
        private final ItemFansClubNameplateBinding binding;

        public ClubViewHolder(View view) {
            super(view);
            this.binding = ItemFansClubNameplateBinding.bind(view);
        }
    }
}
