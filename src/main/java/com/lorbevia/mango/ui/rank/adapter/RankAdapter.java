/*
 * Binds one row of a gift or contribution ranking list that sits below a top-three header: rank
 * number, amount, name, gender, level badges, avatar, a live animation and a follow button. The
 * two constructor flags choose the amount shown. Inside a dialog it is the item's total count;
 * otherwise it is the signed lag behind the row above, with an icon for the contribution or gift
 * rank. One SVGA parser is created on first need and shared by all rows. A view tag records which
 * asset each recycled animation view is loading or showing.
 */
package com.lorbevia.mango.ui.rank.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.lorbevia.mango.data.model.GiftRank;
import com.lorbevia.mango.data.model.Relation;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.live.activity.LivePushActivity;
import com.lorbevia.mango.ui.widget.AvatarView;
import com.lorbevia.mango.ui.widget.textview.GradientTextView;
import com.lorbevia.mango.util.ImageLoaderHelper;
import com.lorbevia.mango.util.NumberFormatUtils;

import java.util.List;

/**
 * 排行榜列表适配器
 *
 */
public class RankAdapter extends BaseQuickAdapter<GiftRank, BaseViewHolder> {

    /**
     * Outside dialogs, this picks the small contribution icon over the coin icon in front of the
     * lag amount.
     */
    private boolean contribution;  // contribution rank
    /**
     * When true, rows show the item's count and hide the lag label; when false, they show the
     * signed lag and add a trailing icon.
     */
    private boolean inDialog;
    /**
     * Created lazily in convert from the adapter context and reused for every later asset decode.
     */
    private SVGAParser svgaPlayer;

    public RankAdapter(boolean contribution, boolean inDialog) {
        super(R.layout.item_rank);
        this.contribution = contribution;
        this.inDialog = inDialog;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GiftRank item) {
        AppCompatImageView genderIv = helper.getView(R.id.gender_iv);
        AppCompatImageView levelIv = helper.getView(R.id.level_iv);
        AppCompatImageView wealthLevelIv = helper.getView(R.id.wealth_level_iv);
        AvatarView avatarView = helper.getView(R.id.avatar_view);
        SVGAImageView animationView = helper.getView(R.id.animation_view);
        TextView tv = helper.getView(R.id.follow_tv);
        AppCompatTextView countTv = helper.getView(R.id.count_tv);
        TextView lagTv = helper.getView(R.id.lag_tv);
        ImageView hostLevelIcon = helper.getView(R.id.host_level_icon);
        GradientTextView nameTv = helper.getView(R.id.name_tv);

        // Both views are reported through the item child-click listener, where the owner chooses
        // between following, opening the profile or opening the live room.
        helper.addOnClickListener(R.id.avatar_container, R.id.follow_tv);
        // 排名
        helper.setText(R.id.ranking_tv, String.valueOf(helper.getLayoutPosition() + 3));
        if (inDialog) { // 弹窗中的排行榜
            lagTv.setVisibility(View.GONE);
            countTv.setText(NumberFormatUtils.format(item.getCount()));
            countTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_live_rank_coins, 0, 0, 0);
        } else {    // 非弹窗排行榜
            lagTv.setVisibility(View.VISIBLE);
            countTv.setText(NumberFormatUtils.formatWithSign(item.getLagBehind()));
            // Outside dialogs the trailing icon is always added; only the leading icon depends on
            // contribution.
            countTv.setCompoundDrawablesWithIntrinsicBounds(contribution ? R.drawable.ic_rank_contribution_small : R.drawable.ic_live_rank_coins, 0, R.drawable.ic_host_auth_25_tint, 0);
        }

        UserBase host = item.getUser();
        helper.setText(R.id.name_tv, host.getName());
        List<String> nameColor = host.getNameColor();
        nameTv.setDefTextColor(mContext.getResources().getColor(R.color.colorLightAccent));
        nameTv.setGradientColor(nameColor);
        String gender = host.getGender();
        // Any other gender value, including null, hides the icon; comparing from the enum side
        // keeps a null gender from throwing.
        if (Gender.male.name().equals(gender)) {
            genderIv.setVisibility(View.VISIBLE);
            genderIv.setImageResource(R.drawable.ic_gender_male_tint);
        } else if (Gender.female.name().equals(gender)) {
            genderIv.setVisibility(View.VISIBLE);
            genderIv.setImageResource(R.drawable.ic_gender_female_tint);
        } else {
            genderIv.setVisibility(View.GONE);
        }
        ImageLoaderHelper.loadImage(mContext, host.getLevelIcon(), levelIv);
        ImageLoaderHelper.loadImage(mContext, host.getCurrentWealthGradeIconUrl(), wealthLevelIv);
        avatarView.setAvatarWithBorder(host.getHeadwear(), host.getAvatar());
        // 正在直播
        if (LivePushActivity.liveActive || item.getLive() == null) {
            animationView.setVisibility(View.GONE);
            animationView.stopAnimation();
            animationView.setTag(R.id.animation_view, null);
        } else {
            if (svgaPlayer == null) {
                svgaPlayer = new SVGAParser(mContext);
            }
            // Party rooms and ordinary live rooms use different bundled assets, and the asset name
            // also serves as the tag value.
            String svgaName = item.getLive().isParty() ? "svga/party.svga" : "svga/living.svga";
            // Rows are recycled, so a drawable of the same asset left from an earlier bind is
            // restarted instead of parsing the asset again.
            if (animationView.getDrawable() != null && svgaName.equals(animationView.getTag(R.id.animation_view))) {
                animationView.setVisibility(View.VISIBLE);
                animationView.startAnimation();
            } else {
                // The view stays hidden until decoding finishes. The tag is written before
                // decoding starts so the callback can tell whether the row was rebound in the
                // meantime.
                animationView.stopAnimation();
                animationView.setVisibility(View.GONE);
                animationView.setTag(R.id.animation_view, svgaName);
                svgaPlayer.decodeFromAssets(svgaName, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                        // Decoding is asynchronous. If the row was recycled and now expects
                        // another asset or none, the result is dropped. For example, a row bound
                        // to a party room and then rebound to a user who is not live has a null
                        // tag, so the late party result is ignored.
                        if (!svgaName.equals(animationView.getTag(R.id.animation_view))) {
                            return;
                        }
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        animationView.setVisibility(View.VISIBLE);
                        animationView.setImageDrawable(drawable);
                        animationView.startAnimation();
                    }

                    // On a decode failure the view stays hidden, because it was hidden before
                    // decoding began.
                    @Override
                    public void onError() {

                    }
                });
            }
        }
        // 当前用户不能关注自己
        User self = UserManager.getInstance().getUser();
        // With no logged-in user, every row shows the button. INVISIBLE rather than GONE keeps the
        // space the button takes on the current user's own row.
        if (self != null && host.getUid() == self.getUid()) {
            tv.setVisibility(View.INVISIBLE);
        } else {
            tv.setVisibility(View.VISIBLE);
            // A missing relation counts as not followed, so the button stays enabled.
            boolean follow = false;
            Relation relation = item.getRelation();
            if (relation != null) {
                follow = relation.follow();
            }
            // A followed user's button is disabled. After a successful follow, the fragment
            // changes the relation and redraws the list, which lands here.
            tv.setEnabled(!follow);
            tv.setText(follow ? R.string.label_followed : R.string.label_follow);
        }

        // 主播等级标识
        String hostLevelUrl = host.getHostLevelUrl();
        // Visibility is set on every bind, so a recycled row hides an icon left over from a
        // previous user.
        hostLevelIcon.setVisibility(TextUtils.isEmpty(hostLevelUrl) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(hostLevelUrl)) {
            new ImageLoader.Builder(mContext).build().load(hostLevelUrl, hostLevelIcon);
        }
    }
}
