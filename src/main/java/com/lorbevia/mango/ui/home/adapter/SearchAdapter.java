/*
 * Binds search results to a single row that shows a live-status animation, the user's id, name,
 * gender, badges and a follow button. When an Anchor has a Live, an SVGA animation decoded from
 * bundled assets marks it as a party or a live broadcast. One lazily created parser is shared by
 * all rows. The view's tag under the svgaImage key records which asset the view shows or is
 * waiting for, which lets a rebind reuse an existing drawable and lets a late decode result be
 * dropped. The follow button is hidden on the signed-in user's own row and disabled once the user
 * is followed.
 */
package com.lorbevia.mango.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;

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
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.Gender;
import com.lorbevia.mango.data.model.Live;
import com.lorbevia.mango.data.model.Relation;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.widget.AvatarView;
import com.lorbevia.mango.ui.widget.textview.GradientTextView;
import com.lorbevia.mango.loader.image.ImageLoaderHelper;

import java.util.List;
import java.util.Locale;

public class SearchAdapter extends BaseQuickAdapter<Anchor, BaseViewHolder> {

    /**
     * Created on the first bind that has a Live, then reused for every later row.
     */
    private SVGAParser svgaParser;

    public SearchAdapter() {
        super(R.layout.layout_item_search);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Anchor item) {
        AvatarView avatarView = helper.getView(R.id.avatarView);
        AppCompatImageView genderIcon = helper.getView(R.id.genderIcon);
        AppCompatImageView levelIcon = helper.getView(R.id.levelIcon);
        AppCompatImageView wealthIcon = helper.getView(R.id.wealthIcon);
        AppCompatTextView followView = helper.getView(R.id.followView);
        SVGAImageView svgaImageView = helper.getView(R.id.svgaImage);
        AppCompatImageView vipLevelIcon = helper.getView(R.id.vipLevelIcon);
        GradientTextView liveName = helper.getView(R.id.nickname);

        // Taps on the user icon and on the follow button are reported through the adapter's
        // child-click callback.
        helper.addOnClickListener(R.id.user_icon, R.id.followView);

        Live live = item.getLive();
        // Clearing the tag makes any decode still pending for this view fail the path check in
        // onComplete, so a finished decode cannot show an animation on a row with no Live.
        if (live == null) {
            svgaImageView.setVisibility(View.GONE);
            svgaImageView.stopAnimation();
            svgaImageView.setTag(R.id.svgaImage, null);
        } else {
            if (svgaParser == null) {
                svgaParser = new SVGAParser(mContext);
            }
            String svgaPath = live.isParty() ? "svga/party.svga" : "svga/living.svga";
            // If the view already holds a drawable for the same asset, it restarts that animation
            // instead of loading the asset again.
            if (svgaImageView.getDrawable() != null && svgaPath.equals(svgaImageView.getTag(R.id.svgaImage))) {
                svgaImageView.setVisibility(View.VISIBLE);
                svgaImageView.startAnimation();
            } else {
                // The tag is set before decoding starts so the callback can tell whether this view
                // still wants this asset. The view stays hidden until a drawable is ready.
                svgaImageView.stopAnimation();
                svgaImageView.setVisibility(View.GONE);
                svgaImageView.setTag(R.id.svgaImage, svgaPath);
                svgaParser.decodeFromAssets(svgaPath, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                        // The holder may have been rebound while decoding ran. For example, if the
                        // tag now says "svga/party.svga" but this result is for
                        // "svga/living.svga", the result is discarded.
                        if (!svgaPath.equals(svgaImageView.getTag(R.id.svgaImage))) {
                            return;
                        }
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        svgaImageView.setVisibility(View.VISIBLE);
                        svgaImageView.setImageDrawable(drawable);
                        svgaImageView.startAnimation();
                    }

                    // On a decode error the view stays hidden, as set before decoding.
                    @Override
                    public void onError() {
                    }
                });
            }
        }

        UserBase user = item.getUserBase();
        // getUserBase() must be non-null here because it is used without a check. Locale.ENGLISH
        // fixes how the format string renders the short id, whatever the device locale.
        helper.setText(R.id.userId, String.format(Locale.ENGLISH, mContext.getString(R.string.format_user_id), user.getShortId()));
        helper.setText(R.id.nickname, user.getName());
        List<String> nameColor = user.getNameColor();
        // The black default color is set before the user's gradient colors are applied.
        liveName.setDefTextColor(mContext.getResources().getColor(R.color.black));
        liveName.setGradientColor(nameColor);

        String gender = user.getGender();
        // The gender is compared with the enum constant names, and any other value, including
        // null, hides the icon.
        if (Gender.male.name().equals(gender)) {
            genderIcon.setVisibility(View.VISIBLE);
            genderIcon.setImageResource(R.drawable.home_male);
        } else if (Gender.female.name().equals(gender)) {
            genderIcon.setVisibility(View.VISIBLE);
            genderIcon.setImageResource(R.drawable.home_female);
        } else {
            genderIcon.setVisibility(View.GONE);
        }
        avatarView.setAvatarWithBorder(user.getHeadwear(), user.getAvatar());
        ImageLoaderHelper.load(mContext, user.getLevelIcon(), levelIcon);
        ImageLoaderHelper.load(mContext, user.getCurrentWealthGradeIconUrl(), wealthIcon);

        String vipIconUrl = user.getVipLevelIcon();
        if (TextUtils.isEmpty(vipIconUrl)) {
            vipLevelIcon.setVisibility(View.GONE);
        } else {
            vipLevelIcon.setVisibility(View.VISIBLE);
            ImageLoader loader = new ImageLoader.Builder(mContext)
                .build();
            loader.load(vipIconUrl, vipLevelIcon);
        }

        // The button is hidden only when a user is signed in and the uids match. With no signed-in
        // user, the button always shows.
        boolean needHideFollowButton = false;
        User currentUser = UserManager.getInstance().getUser();
        if (currentUser != null) {
            if (user.getUid() == currentUser.getUid()) {
                needHideFollowButton = true;
            }
        }
        if (needHideFollowButton) {
            // INVISIBLE keeps the button's layout space, so the row's other views do not shift on
            // the user's own row.
            followView.setVisibility(View.INVISIBLE);
        } else {
            followView.setVisibility(View.VISIBLE);
            // A null relation counts as not followed. A disabled button receives no clicks, so
            // following cannot be triggered twice from this row.
            Relation relation = item.getRelation();
            boolean followed = false;
            if (relation != null) {
                if (relation.follow()) {
                    followed = true;
                }
            }
            followView.setEnabled(!followed);
            followView.setText(followed ? R.string.live_followed : R.string.live_follow);
        }
    }
}
