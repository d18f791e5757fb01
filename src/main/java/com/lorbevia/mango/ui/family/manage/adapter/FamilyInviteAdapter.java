/*
 * Binds one invitable user per row with name, formatted short id, avatar, level and wealth badges.
 * The invite button's state comes from the invited list held by InviteRepo. Users already in that
 * list show the invited label on a dimmed, disabled button, so each can be invited once from this
 * list. Taps on the avatar and the invite button reach the host as child clicks.
 */
package com.lorbevia.mango.ui.family.manage.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.LiveUser;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.repository.InviteRepo;
import com.lorbevia.mango.util.ImageLoaderHelper;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.widget.textview.GradientTextView;

import java.util.List;
import java.util.Locale;

public class FamilyInviteAdapter extends BaseQuickAdapter<LiveUser, BaseViewHolder> {

    public FamilyInviteAdapter() {
        super(R.layout.item_family_invite);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LiveUser item) {
        AppCompatImageView avatar = holder.getView(R.id.invite_avatar);
        AppCompatImageView level = holder.getView(R.id.invite_level);
        GradientTextView name = holder.getView(R.id.invite_name);

        AppCompatImageView wealthIcon = holder.getView(R.id.iv_wealth_label);

        holder.setText(R.id.invite_name, item.getUser().getName());

        // The global_id resource serves as the format pattern, and the short id fills its
        // placeholder.
        holder.setText(R.id.id, String.format(Locale.ENGLISH, mContext.getString(R.string.global_id), item.getUser().getShortId()));

        ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
        builder.placeholder(R.drawable.default_avatar);
        builder.error(R.drawable.ic_avatar_error);
        builder.circleCrop();
        builder.build().load(item.getUser().getAvatar(), avatar);

        ImageLoaderHelper.loadImage(mContext, item.getUser().getLevelIcon(), level);
        ImageLoaderHelper.loadImage(mContext, item.getUser().getCurrentWealthGradeIconUrl(), wealthIcon);

        // The invited list is loaded again on every bind. Membership is checked with contains, so
        // a match depends on how UserBase defines equality.
        List<UserBase> users = InviteRepo.getInstance().loadInvited();
        if (!users.isEmpty()) {
            holder.setText(R.id.invite, users.contains(item.getUser()) ? R.string.family_invited : R.string.family_invite);
            holder.setEnabled(R.id.invite, !users.contains(item.getUser()));
            holder.setAlpha(R.id.invite, users.contains(item.getUser()) ? 0.3f : 1f);
        } else {
            // Resets the button explicitly because a recycled row may still hold the dimmed,
            // disabled state left by an invited user.
            holder.setText(R.id.invite, R.string.family_invite);
            holder.setAlpha(R.id.invite, 1);
            holder.setEnabled(R.id.invite, true);
        }
        UserBase user = item.getUser();
        if (user != null){
            name.setGradientColor(user.getNameColor());
        }
        holder.addOnClickListener(R.id.invite_avatar);
        holder.addOnClickListener(R.id.invite);
    }
}
