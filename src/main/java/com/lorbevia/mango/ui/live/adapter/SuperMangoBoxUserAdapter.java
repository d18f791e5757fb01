/*
 * Binds SuperMangoBoxUser rows with a selection icon, a count label and a circular avatar.
 */
package com.lorbevia.mango.ui.live.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.SuperMangoBoxUser;
import com.lorbevia.mango.loader.image.ImageLoader;

public class SuperMangoBoxUserAdapter extends BaseQuickAdapter<SuperMangoBoxUser, BaseViewHolder> {

    public SuperMangoBoxUserAdapter() {
        super(2131427885);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SuperMangoBoxUser item) {

        // Here setGone takes a visible flag, so the icon is shown for selected users and removed
        // from layout otherwise.
        helper.setGone(R.id.select_box_ic, item.selected());
        // String.valueOf turns the count into text, so 12 becomes "12"; passing the int directly
        // would be read as a string resource id.
        helper.setText(R.id.user_count, String.valueOf(item.getCount()));

        AppCompatImageView avatar = helper.getView(R.id.avatar);
        ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
        builder.error(2131166136);
        builder.placeholder(2131165578);
        builder.circleCrop();
        ImageLoader imageLoader = builder.build();
        imageLoader.load(item.getAvatar(), avatar);
    }
}
