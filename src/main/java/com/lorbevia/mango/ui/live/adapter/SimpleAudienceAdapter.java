/*
 * Binds each LiveSimpleUser to a row that shows the avatar drawn with the user's headwear border,
 * plus an indicator tied to private pay.
 */
package com.lorbevia.mango.ui.live.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.live.LiveSimpleUser;
import com.lorbevia.mango.ui.widget.AvatarView;

public class SimpleAudienceAdapter extends BaseQuickAdapter<LiveSimpleUser, BaseViewHolder> {

    public SimpleAudienceAdapter() {
        super(2131427717);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LiveSimpleUser item) {
        AvatarView imgAvatar = helper.getView(R.id.img_avatar);
        imgAvatar.setImageAvatarWithBorder(item.getHeadwear(), item.getAvatar());
        // Visibility follows isPrivatePay on every bind, so a recycled row never keeps another
        // user's indicator.
        helper.setVisible(R.id.img_using, item.isPrivatePay());
    }
}
