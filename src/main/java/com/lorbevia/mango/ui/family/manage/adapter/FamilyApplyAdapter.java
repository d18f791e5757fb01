/*
 * Binds one pending join application per row. The row shows the applicant's name, the apply date
 * as year.month.day, a circle-cropped avatar and the level, wealth and VIP badges. Taps on the
 * accept button and the avatar views are reported as child clicks for the hosting screen to
 * handle.
 */
package com.lorbevia.mango.ui.family.manage.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.AuditUser;
import com.lorbevia.mango.util.ImageLoaderHelper;
import com.lorbevia.mango.util.TimeUtils;
import com.lorbevia.mango.loader.image.ImageLoader;

public class FamilyApplyAdapter extends BaseQuickAdapter<AuditUser, BaseViewHolder> {

    public FamilyApplyAdapter() {
        super(R.layout.item_family_apply);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AuditUser item) {
        AppCompatImageView avatar = holder.getView(R.id.apply_avatar);
        AppCompatImageView level = holder.getView(R.id.apply_level);
        AppCompatImageView vip = holder.getView(R.id.apply_vip);
        AppCompatImageView wealthIcon = holder.getView(R.id.iv_wealth_label);

        // getUserBase() is dereferenced without a check here and below, so every application must
        // carry a user.
        holder.setText(R.id.apply_name, item.getUserBase().getName());
        holder.setText(R.id.initiate_time, TimeUtils.formatDate(item.getApplyTime(), "yyyy.MM.dd"));

        // The avatar shows the default image while loading and the error image if the load fails.
        ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
        builder.placeholder(R.drawable.default_avatar);
        builder.error(R.drawable.ic_avatar_error);
        builder.circleCrop();
        builder.build().load(item.getUserBase().getAvatar(), avatar);

        ImageLoaderHelper.loadImage(mContext, item.getUserBase().getLevelIcon(), level);
        ImageLoaderHelper.loadImage(mContext, item.getUserBase().getCurrentWealthGradeIconUrl(), wealthIcon);
        new ImageLoader.Builder(mContext).build().load(item.getUserBase().getVipLevelIcon(), vip);
        holder.addOnClickListener(R.id.accept);
        holder.addOnClickListener(R.id.family_avatar);
        holder.addOnClickListener(R.id.apply_avatar);
    }
}
