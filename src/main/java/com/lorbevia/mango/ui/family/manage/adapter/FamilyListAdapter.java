/*
 * Binds each family to a row showing its name, its announcement as the description, and its head
 * image in a hexagon view, with no child clicks registered.
 */
package com.lorbevia.mango.ui.family.manage.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Family;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.widget.imageview.HexagonImageView;

public class FamilyListAdapter extends BaseQuickAdapter<Family, BaseViewHolder> {

    public FamilyListAdapter() {
        super(R.layout.item_family_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Family item) {
        HexagonImageView avatar = holder.getView(R.id.list_avatar);

        holder.setText(R.id.list_name, item.getName());
        holder.setText(R.id.description, item.getAnnouncement());

        new ImageLoader.Builder(mContext)
                .build()
                .load(item.getHead(), avatar);
    }
}
