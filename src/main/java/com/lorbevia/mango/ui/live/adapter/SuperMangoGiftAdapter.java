/*
 * Binds each BlindboxGift to one item_super_mango_gift row. convert shows or hides the limited
 * marker, prints the price as plain decimal text and loads the gift image through ImageLoader.
 */
package com.lorbevia.mango.ui.live.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.BlindboxGift;
import com.lorbevia.mango.loader.image.ImageLoader;

/**
 * 盲盒礼物列表适配器
 */
public class SuperMangoGiftAdapter extends BaseQuickAdapter<BlindboxGift, BaseViewHolder> {

    public SuperMangoGiftAdapter() {
        super(R.layout.item_super_mango_gift);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BlindboxGift item) {
        AppCompatImageView gift = helper.getView(R.id.gift_icon);
        AppCompatTextView limited = helper.getView(R.id.limitedImage);
        // Visibility is set in both branches because a recycled row keeps whatever state the
        // previous item left on it.
        limited.setVisibility(item.isLimited() ? View.VISIBLE : View.GONE);
        helper.setText(R.id.price_text, String.valueOf(item.getPrice()));

        ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
        // The same drawable is given as placeholder and error image, so a slow load and a failed
        // load look the same.
        builder.placeholder(R.drawable.bg_place_holder);
        builder.error(R.drawable.bg_place_holder);
        builder.build().load(item.getUrl(), gift);
    }
}
