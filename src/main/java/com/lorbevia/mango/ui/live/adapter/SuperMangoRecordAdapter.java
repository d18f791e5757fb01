/*
 * Binds each BlindboxRecord to an item_super_mango_record row. The row shows the price, the record
 * time formatted with the "yyyy.MM.dd" pattern, the giver's name, the limited marker and an icon
 * loaded through ImageLoader.
 */
package com.lorbevia.mango.ui.live.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.BlindboxRecord;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.widget.textview.FuturaExtraBoldTextView;
import com.lorbevia.mango.util.TimeUtils;

/**
 * 盲盒记录列表适配器
 */
public class SuperMangoRecordAdapter extends BaseQuickAdapter<BlindboxRecord, BaseViewHolder> {

    public SuperMangoRecordAdapter() {
        super(R.layout.item_super_mango_record);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BlindboxRecord item) {
        helper.setText(R.id.record_price_text, String.valueOf(item.getPrice()));
        helper.setText(R.id.time_text, TimeUtils.formatDate(item.getTime(), "yyyy.MM.dd"));
        // In this BaseViewHolder the boolean is the visibility itself. Limited records show
        // limited_text and the others collapse it to GONE, so the text is reset on every bind.
        helper.setGone(R.id.limited_text, item.isLimited());

        FuturaExtraBoldTextView textView = helper.getView(R.id.title_text);
        // The giver's name goes through the custom view's own setTextContent rather than the
        // holder's setText.
        textView.setTextContent(item.getGiver());

        AppCompatImageView imageView = helper.getView(R.id.icon_view);

        ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
        builder.placeholder(R.drawable.bg_place_holder);
        builder.error(R.drawable.bg_place_holder);
        builder.build().load(item.getIconUrl(), imageView);
    }
}
