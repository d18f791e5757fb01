/*
 * Binds users waiting in a guest-live queue, showing name, gender icon, a circular avatar, level,
 * wealth and VIP icons, and a vip_level image. The isHost flag, fixed at construction, switches
 * each row between a host view with a delete icon and a guest view that marks only the viewer's
 * own entry. Taps on the portrait, delete icon and self tag are forwarded to the adapter's
 * child-click listener.
 */
package com.lorbevia.mango.ui.live.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Gender;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.Vip;
import com.lorbevia.mango.util.UserUtils;
import com.lorbevia.mango.util.ImageLoaderHelper;
import com.lorbevia.mango.loader.image.ImageLoader;

public class GuestLiveWaitingAdapter extends BaseQuickAdapter<UserBase, BaseViewHolder> {

    private boolean isHost;

    public GuestLiveWaitingAdapter(boolean isHost) {
        super(R.layout.item_guest_live_waiting);
        this.isHost = isHost;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserBase item) {
        AppCompatImageView vip_level = helper.getView(R.id.vip_level);
        AppCompatImageView portraitImg = helper.getView(R.id.portrait_img);
        AppCompatImageView deleteIcon = helper.getView(R.id.delete_img);
        AppCompatImageView tagIcon = helper.getView(R.id.tag_img);
        AppCompatImageView crownImage = helper.getView(R.id.crown_img);
        AppCompatImageView closeImage = helper.getView(R.id.close_img);
        AppCompatImageView genderImage = helper.getView(R.id.gender_img);
        TextView nickName = helper.getView(R.id.nick_name);
        TextView selfTextView = helper.getView(R.id.tag_text);
        helper.addOnClickListener(R.id.portrait_img, R.id.delete_img, R.id.tag_text);
        // The audioEnabled view is selected when the user is on video.
        helper.getView(R.id.audioEnabled).setSelected(item.isVideo());
        // For a host the self tag is gone; the non-host branch below then sets the final
        // visibility.
        selfTextView.setVisibility(isHost ? View.GONE : (UserUtils.isSelf(item.getUid()) ? View.VISIBLE : View.GONE));
        if (isHost) {
            deleteIcon.setVisibility(View.VISIBLE);
        } else {
            // A non-host sees the self tag only on their own row; other rows use INVISIBLE, so
            // rows keep the same layout.
            selfTextView.setVisibility(UserUtils.isSelf(item.getUid()) ? View.VISIBLE : View.INVISIBLE);
            deleteIcon.setVisibility(View.GONE);
        }
        nickName.setText(item.getName());
        String gender = item.getGender();
        // The gender is compared with the enum constant names, and any other value, null included,
        // hides the icon.
        if (Gender.male.name().equals(gender)) {
            genderImage.setVisibility(View.VISIBLE);
            genderImage.setImageResource(R.drawable.ic_gender_male);
        } else if (Gender.female.name().equals(gender)) {
            genderImage.setVisibility(View.VISIBLE);
            genderImage.setImageResource(R.drawable.ic_gender_female);
        } else {
            genderImage.setVisibility(View.GONE);
        }
        // The avatar is circle-cropped, with ic_def_photo while loading and ic_default_avatar on
        // error.
        ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
        builder.placeholder(R.drawable.ic_def_photo);
        builder.error(R.drawable.ic_default_avatar);
        builder.circleCrop();
        builder.build().load(item.getAvatar(), portraitImg);
        ImageLoaderHelper.loadImage(mContext, item.getLevelIcon(), tagIcon);
        ImageLoaderHelper.loadImage(mContext, item.getCurrentWealthGradeIconUrl(), closeImage);
        new ImageLoader.Builder(mContext)
                .build()
                .load(item.getVipLevelIcon(), crownImage);
        // A null level hides vip_level. Only vip1 shows ic_vip1, and every other level is hidden
        // again right after being made visible.
        Vip.Level level = item.getVipLevel();
        if (level == null) {
            vip_level.setVisibility(View.GONE);
            return;
        }
        vip_level.setVisibility(View.VISIBLE);
        if (level == Vip.Level.vip1) vip_level.setImageResource(R.drawable.ic_vip1);
        else vip_level.setVisibility(View.GONE);
    }
}
