/*
 * Binds one row of a follow or fan list. Each LiveUser's profile fills the ID, nickname, gender,
 * avatar, level, wealth and VIP icons, and its Relation sets the follow button. When the user has
 * a live status, an animated SVGA badge is decoded from assets and shown. The asset path is kept
 * as a view tag, so each asynchronous decode can check whether the row still wants its result. One
 * SVGAParser is created lazily and shared by every row of the adapter.
 */
package com.lorbevia.mango.ui.me.info.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Gender;
import com.lorbevia.mango.data.model.Live;
import com.lorbevia.mango.data.model.LiveUser;
import com.lorbevia.mango.data.model.Relation;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.widget.AvatarView;
import com.lorbevia.mango.ui.widget.textview.GradientTextView;
import com.lorbevia.mango.util.ImageLoaderHelper;

import java.util.List;
import java.util.Locale;

public class ContactInfoAdapter extends BaseQuickAdapter<LiveUser, BaseViewHolder> {

    /**
     * Created on the first bind that needs a live badge and reused afterwards, so a list with no
     * live users never creates it.
     */
    private SVGAParser svgaParser;

    public ContactInfoAdapter() {
        super(R.layout.fragment_friend_fans);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final LiveUser liveUser) {
        AvatarView avatarView = helper.getView(R.id.img_head);
        AppCompatImageView genderImg = helper.getView(R.id.img_sex);
        AppCompatImageView levelImg = helper.getView(R.id.img_level);
        AppCompatImageView wealthLevelImg = helper.getView(R.id.img_room_rich);
        AppCompatTextView btnFollow = helper.getView(R.id.btn_follow);
        SVGAImageView liveSVGAImageView = helper.getView(R.id.svga_image);
        ImageView vipImg = helper.getView(R.id.img_vip);
        GradientTextView nicknameTv = helper.getView(R.id.tv_name);
        // Clicks on these ids reach the adapter's item-child click listener; this method only
        // shows the follow state and never changes it.
        helper.addOnClickListener(2131232223, R.id.btn_follow);

        Live live = liveUser.getLive();
        // Clearing the tag as well as stopping the animation makes any decode still in flight for
        // this view discard its result when it finishes.
        if (live == null) {
            liveSVGAImageView.setVisibility(View.GONE);
            liveSVGAImageView.stopAnimation();
            liveSVGAImageView.setTag(R.id.svga_image, null);
        } else {
            if (svgaParser == null) {
                svgaParser = new SVGAParser(mContext);
            }
            // Party rooms and ordinary live rooms use different badge assets.
            String url = live.isParty() ? "svga/party.svga" : "svga/living.svga";
            // If the view already holds a drawable of the same asset from an earlier bind, it is
            // reused instead of parsing the asset again.
            if (liveSVGAImageView.getDrawable() != null && url.equals(liveSVGAImageView.getTag(R.id.svga_image))) {
                liveSVGAImageView.setVisibility(View.VISIBLE);
                liveSVGAImageView.startAnimation();
            } else {
                // The view stays hidden until the new asset is parsed, so a recycled row never
                // shows the previous user's badge in the meantime; the tag records which asset
                // this bind asked for.
                liveSVGAImageView.stopAnimation();
                liveSVGAImageView.setVisibility(View.GONE);
                liveSVGAImageView.setTag(R.id.svga_image, url);
                svgaParser.decodeFromAssets(url, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                        // Decoding is asynchronous. Suppose a party decode is pending and the row
                        // is rebound to a living user, so the tag becomes "svga/living.svga"; the
                        // party result is then dropped here instead of landing on the wrong row.
                        if (!url.equals(liveSVGAImageView.getTag(R.id.svga_image))) {
                            return;
                        }
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        liveSVGAImageView.setVisibility(View.VISIBLE);
                        liveSVGAImageView.setImageDrawable(drawable);
                        liveSVGAImageView.startAnimation();
                    }
                    // On failure nothing is done, so the badge simply stays hidden.
                    @Override
                    public void onError() {
                    }
                });
            }
        }

        UserBase user = liveUser.getUser();

        // ID
        helper.setText(R.id.txt_user_id, String.format(Locale.ENGLISH, mContext.getString(R.string.app_id), user.getShortId()));

        // nickname
        helper.setText(R.id.tv_name, user.getName());
        List<String> colors = user.getNameColor();
        // Both values are set on every bind because the same view is reused for different users.
        nicknameTv.setDefTextColor(mContext.getResources().getColor(R.color.colorPrimaryBlack));
        nicknameTv.setGradientColor(colors);

        // gender
        String gender = user.getGender();
        // Gender strings are compared with the enum constant names; any other value, including
        // null, hides the icon so a recycled row does not keep an earlier user's symbol.
        if (Gender.male.name().equals(gender)) {
            genderImg.setVisibility(View.VISIBLE);
            genderImg.setImageResource(R.drawable.icon_male);
        } else if (Gender.female.name().equals(gender)) {
            genderImg.setVisibility(View.VISIBLE);
            genderImg.setImageResource(R.drawable.icon_feman);
        } else {
            genderImg.setVisibility(View.GONE);
        }

        // avatar
        String avatar = user.getAvatar();
        String useHeadWear = user.getHeadwear();
        avatarView.setAvatarWithBorder(useHeadWear, avatar);

        // level
        String levelIconUrl = user.getLevelIcon();
        ImageLoaderHelper.loadImage(mContext, levelIconUrl, levelImg);

        // wealth icon
        String wealthIcon = user.getCurrentWealthGradeIconUrl();
        ImageLoaderHelper.loadImage(mContext, wealthIcon, wealthLevelImg);

        // vip icon
        String vipIcon = user.getVipLevelIcon();
        // A null or empty VIP icon hides the view; otherwise it is made visible and loaded.
        if (TextUtils.isEmpty(vipIcon)) {
            vipImg.setVisibility(View.GONE);
        } else {
            vipImg.setVisibility(View.VISIBLE);
            new ImageLoader.Builder(mContext).build().load(vipIcon, vipImg);
        }

        // relation
        Relation relation = liveUser.getRelation();
        // A missing Relation counts as not following. A followed user gets a disabled button with
        // the following label, so only unfollowed users can be tapped to follow.
        boolean follow = relation != null && relation.follow();
        btnFollow.setEnabled(!follow);
        btnFollow.setText(follow ? R.string.following : R.string.follow);
    }
}
