/*
 * Binds each UserRelation row of an admin list: name, gender icon, level, wealth and VIP badges,
 * the avatar with its headwear frame, an optional background image, a bag marker and a horizontal
 * strip of wish-gift images. The admin flag passed to the constructor only toggles nameText.
 * Clicks on the avatar and revoke views go to the adapter's child-click listener.
 */
package com.lorbevia.mango.ui.live.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Gender;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.UserRelation;
import com.lorbevia.mango.databinding.ItemAdminBinding;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.widget.AvatarView;
import com.lorbevia.mango.util.BitmapUtils2;
import com.lorbevia.mango.util.ImageLoaderHelper;

import java.util.List;

public class AdminAdapter extends BaseQuickAdapter<UserRelation, AdminAdapter.AdminViewHolder> {
    /**
     * Fixed at construction; shows nameText when true and hides it when false.
     */
    private boolean admin;


    public AdminAdapter(boolean admin) {
        super(R.layout.item_admin);
        this.admin = admin;
    }

    @Override
    protected void convert(@NonNull AdminViewHolder helper, UserRelation item) {
        helper.binding.nameText.setVisibility(admin ? View.VISIBLE : View.GONE);

        helper.addOnClickListener(R.id.admin_avatar_iv, R.id.revoke_tv);

        UserBase userBase = item.getUser();
        helper.setText(R.id.name, userBase.getName());
        AppCompatImageView genderImg = helper.getView(R.id.gender);
        String gender = userBase.getGender();
        // Gender is compared with the enum constant names, so any other value, null included,
        // hides the icon.
        if (Gender.male.name().equals(gender)) {
            genderImg.setVisibility(View.VISIBLE);
            genderImg.setImageResource(R.drawable.ic_male);
        } else if (Gender.female.name().equals(gender)) {
            genderImg.setVisibility(View.VISIBLE);
            genderImg.setImageResource(R.drawable.ic_female);
        } else {
            genderImg.setVisibility(View.GONE);
        }
        AppCompatImageView levelImg = helper.getView(R.id.level_badge);
        ImageLoaderHelper.loadImage(mContext, userBase.getLevelIcon(), levelImg);
        ImageLoaderHelper.loadImage(mContext, userBase.getCurrentWealthGradeIconUrl(), helper.binding.badgeImage);

        AppCompatImageView vipImg = helper.getView(R.id.vip_level_badge);
        if (!TextUtils.isEmpty(userBase.getVipLevelIcon())) {
            new ImageLoader.Builder(mContext)
                    .build()
                    .load(userBase.getVipLevelIcon(), vipImg);
        } else {
            // The VIP badge is cleared explicitly so a recycled row does not keep the previous
            // user's icon.
            vipImg.setImageDrawable(null);
        }

        //头像框
        AvatarView avatarView = helper.getView(R.id.admin_avatar_iv);
        avatarView.setAvatarWithBorder(userBase.getHeadwear(), userBase.getAvatar());

        // Background and tag are reset first because holders are reused; the tag records which
        // background URL the row currently expects.
        helper.binding.getRoot().setBackground(null);
        helper.binding.getRoot().setTag(R.id.root, null);
        // Only users with a VIP icon can have a background image; for them an empty background URL
        // leaves the root with no background.
        if (!TextUtils.isEmpty(userBase.getVipLevelIcon())) {
            if (!TextUtils.isEmpty(userBase.getAudienceBgUrl())) {
                String bgUrl = userBase.getAudienceBgUrl();
                helper.binding.getRoot().setTag(R.id.root, bgUrl);

                ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
                builder.placeholder(R.drawable.shape_home_room_gray_bg_res);
                builder.error(R.drawable.shape_home_room_gray_bg_res);
                builder.build().fetchBitmap(bgUrl, bitmap -> {
                    // The bitmap fetch is asynchronous. If the row was bound to another user in
                    // the meantime, the tag no longer equals this URL and the late bitmap is
                    // dropped: a row showing user A with URL a is rebound to B with URL b, A's
                    // bitmap arrives, the tag reads b, and nothing changes.
                    if (bgUrl.equals(helper.binding.getRoot().getTag(R.id.root))) {
                        applyBackground(helper, bitmap);
                    }
                });
            }
        } else {
            // Users without a VIP icon get background resource 0 on the root view, which clears
            // any background.
            helper.setBackgroundRes(R.id.root, 0);
        }

        helper.binding.adminContainer.setVisibility(item.isHasItemInBag() ? View.VISIBLE : View.GONE);


        // The strip is hidden when there are no gift images; otherwise a fresh WishGiftAdapter and
        // horizontal layout manager are attached on every bind.
        helper.binding.list.setVisibility(item.getWishGiftImgs().isEmpty() ? View.GONE : View.VISIBLE);
        if (!item.getWishGiftImgs().isEmpty()) {
            WishGiftAdapter wishGiftAdapter;
            wishGiftAdapter = new WishGiftAdapter();
            helper.binding.list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

            wishGiftAdapter.bindToRecyclerView(helper.binding.list);
            wishGiftAdapter.setNewData(item.getWishGiftImgs());
        }
        List<String> userNameColor = userBase.getNameColor();
        // The default colour is set before the gradient list, so the name keeps a defined colour
        // whatever list the user has.
        helper.binding.levelText.setDefTextColor(mContext.getResources().getColor(R.color.room_user_name_color_res));
        helper.binding.levelText.setGradientColor(userNameColor);
    }

    private void applyBackground(AdminViewHolder helper, Bitmap bitmap) {
        Drawable drawable = BitmapUtils2.toDrawable(mContext, bitmap);
        helper.binding.getRoot().setBackground(drawable);
    }

    public static class AdminViewHolder extends BaseViewHolder {
        private final ItemAdminBinding binding;

        public AdminViewHolder(View view) {
            super(view);
            // The binding is made once per holder, so convert reaches the child views without
            // looking them up again.
            binding = ItemAdminBinding.bind(view);
        }
    }

}
