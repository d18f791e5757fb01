/*
 * Binds each Props item to a row showing its name and its icon. The icon is loaded from its URL
 * with corners rounded to 16, and one image serves as both placeholder and error image.
 */
package com.lorbevia.mango.ui.live.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Props;
import com.lorbevia.mango.loader.image.ImageLoader;

public class PropsAdapter extends BaseQuickAdapter<Props, BaseViewHolder> {

    public PropsAdapter() {
        super(2131427844);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Props props) {
        helper.setText(2131232398, props.getName());
        AppCompatImageView iconView = (AppCompatImageView) helper.getView(R.id.iv_icon);
        ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
        builder.placeholder(2131165583);
        builder.error(2131165583);
        builder.roundedCorners(16);
        // The loader is built on each bind and kept in no field.
        ImageLoader loader = builder.build();
        loader.load(props.getIconUrl(), iconView);
    }
}
