/*
 * Binds each Member row of a ranking strip: it shows the avatar as a circle-cropped image, or a
 * default drawable when there is no avatar, and puts a diamond badge on ranks 1 to 3.
 */
package com.lorbevia.mango.ui.family.rank.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Member;
import com.lorbevia.mango.loader.image.ImageLoader;

public class MemberTopAdapter extends BaseQuickAdapter<Member, BaseViewHolder> {

    public MemberTopAdapter() {
        super(R.layout.item_list_id_icon);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Member item) {

        AppCompatImageView imageview = holder.getView(R.id.id_avatar_list_item);

        if (item.getUserBase() != null && !item.getUserBase().getAvatar().equals("")) {
            ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
            builder.placeholder(R.drawable.avatar_default_circle);
            builder.error(R.drawable.ic_image_default);
            builder.circleCrop();
            builder.build().load(item.getUserBase().getAvatar(), imageview);

            // Registers the avatar as a child view whose taps reach the adapter's item-child-click
            // listener, but only for rows that have a real avatar.
            holder.addOnClickListener(R.id.id_avatar_list_item);
        } else {
            imageview.setImageResource(R.drawable.avatar_default_circle);
            // Rows are recycled, so the listener is cleared here to stop a row without an avatar
            // keeping one from an earlier binding.
            imageview.setOnClickListener(null);
        }

        // Badge for the top three ranks
        switch (item.getRank()) {
            case 1:
                holder.setImageResource(R.id.id_icon_avatar_list_item, R.drawable.icon_diamond_1);
                break;
            case 2:
                holder.setImageResource(R.id.id_icon_avatar_list_item, R.drawable.icon_diamond_2);
                break;
            case 3:
                holder.setImageResource(R.id.id_icon_avatar_list_item, R.drawable.icon_diamond_3);
                break;
            default:
                // Clears the badge so a recycled row that last showed a top-three member loses it.
                holder.setImageDrawable(R.id.id_icon_avatar_list_item, null);
                break;
        }
    }

}
