/*
 * Binds each blocked LiveUser row to item_black_list by reading its nested UserBase and filling in
 * the id text, the name, the bordered avatar and the gradient name color. Clicks on the avatar and
 * on gift_store_view are registered with the adapter, so the host's child-click listener can tell
 * the two targets apart.
 */
package com.lorbevia.mango.ui.me.setting.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.LiveUser;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.ui.widget.AvatarView;
import com.lorbevia.mango.ui.widget.textview.GradientTextView;

import java.util.List;
import java.util.Locale;

public class BlackListAdapter extends BaseQuickAdapter<LiveUser, BaseViewHolder> {
    public BlackListAdapter() {
        super(R.layout.item_black_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LiveUser item) {
        AvatarView avatarView = helper.getView(R.id.avatar_avtv);
        helper.addOnClickListener(R.id.avatar_avtv, R.id.gift_store_view);

        GradientTextView nameTv = helper.getView(R.id.user_name_tv);
        UserBase user = item.getUser();

        // The user_id string resource serves as a format pattern, with the short id as its
        // argument. Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
        helper.setText(R.id.id_tv, String.format(Locale.ENGLISH, mContext.getString(R.string.user_id), user.getShortId()));
        helper.setText(R.id.user_name_tv, user.getName());
        avatarView.setAvatarWithBorder(user.getHeadwear(), user.getAvatar());

        List<String> nameColor = user.getNameColor();

        // White is set as the default text color before the name's gradient color list is applied,
        // on every bind.
        nameTv.setDefTextColor(mContext.getResources().getColor(R.color.white));
        nameTv.setGradientColor(nameColor);
    }
}
