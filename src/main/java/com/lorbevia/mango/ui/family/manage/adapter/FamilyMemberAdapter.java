/*
 * Binds each family member row with the name in the member's gradient colour, contribution count
 * and avatar with headwear border. It also shows level, wealth, VIP and gender badges. In edit
 * mode a checkbox appears, and unselected members fade to 0.3 alpha while selected ones stay fully
 * opaque. The avatar is the only child click reported to the host.
 */
package com.lorbevia.mango.ui.family.manage.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Gender;
import com.lorbevia.mango.data.model.Member;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.util.NumberFormatUtils;
import com.lorbevia.mango.util.ImageLoaderHelper;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.widget.AvatarView;
import com.lorbevia.mango.ui.widget.textview.GradientTextView;

public class FamilyMemberAdapter extends BaseQuickAdapter<Member, BaseViewHolder> {

    public FamilyMemberAdapter() {
        super(R.layout.item_family_member);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Member item) {
        AvatarView avatar = holder.getView(R.id.member_avatar);
        AppCompatImageView gender = holder.getView(R.id.gender);
        AppCompatImageView level = holder.getView(R.id.member_level);
        AppCompatImageView vip = holder.getView(R.id.member_vip);
        GradientTextView name = holder.getView(R.id.member_name);
        AppCompatImageView wealthIcon = holder.getView(R.id.iv_wealth_label);

        holder.setText(R.id.member_name, item.getUserBase().getName());
        holder.setText(R.id.contribution_amount, NumberFormatUtils.formatNumber(item.getCount()));

        avatar.setAvatarWithBorder(item.getUserBase().getHeadwear(), item.getUserBase().getAvatar());
        ImageLoaderHelper.loadImage(mContext, item.getUserBase().getLevelIcon(), level);
        ImageLoaderHelper.loadImage(mContext, item.getUserBase().getCurrentWealthGradeIconUrl(), wealthIcon);

        // TextUtils.isEmpty treats null and empty alike, so a missing VIP icon hides the badge.
        vip.setVisibility(TextUtils.isEmpty(item.getUserBase().getVipLevelIcon()) ? View.GONE : View.VISIBLE);

        new ImageLoader.Builder(mContext).build().load(item.getUserBase().getVipLevelIcon(), vip);
        // The gender string is matched against the enum constant names male and female; null or
        // any other value hides the gender icon.
        String sex = item.getUserBase().getGender();
        if (Gender.male.name().equals(sex)) {
            gender.setVisibility(View.VISIBLE);
            holder.setImageResource(R.id.gender, R.drawable.sex_boy_bg);
        } else if (Gender.female.name().equals(sex)) {
            gender.setVisibility(View.VISIBLE);
            holder.setImageResource(R.id.gender, R.drawable.sex_girl_bg);
        } else {
            gender.setVisibility(View.GONE);
        }
        // setGone here takes a visibility flag, so the checkbox shows only when the member is in
        // edit mode.
        holder.setGone(R.id.select, item.isEdit());
        holder.setChecked(R.id.select, item.isSelect());

        // Outside edit mode the alpha goes back to 1, so a row recycled from an unselected
        // edit-mode item does not stay faded.
        if (item.isEdit()) {
            if (item.isSelect()) {
                holder.setAlpha(R.id.avatar_layout, 1);
            } else {
                holder.setAlpha(R.id.avatar_layout, 0.3f);
            }
        } else {
            holder.setAlpha(R.id.avatar_layout, 1);
        }

        holder.addOnClickListener(R.id.member_avatar);
        UserBase user = item.getUserBase();
        if (user != null) {
            name.setGradientColor(user.getNameColor());
        }
    }
}
