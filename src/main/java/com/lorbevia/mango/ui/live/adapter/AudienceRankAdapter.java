/*
 * Binds contribution-rank rows from GiftRank entries, starting at rank 4 for the first row. Each
 * row shows the user's name with gradient colour, a compact count, avatar, level and wealth icons,
 * and a gender image. A follow button appears on every row except the current user's own. Taps on
 * follow_tv and rank_user_info_sdv are forwarded to the adapter's child-click listener.
 */
package com.lorbevia.mango.ui.live.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Gender;
import com.lorbevia.mango.data.model.GiftRank;
import com.lorbevia.mango.data.model.Relation;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.databinding.ItemAudienceRankBinding;
import com.lorbevia.mango.util.NumberFormatUtils;
import com.lorbevia.mango.util.ImageLoaderHelper;

import java.util.List;

public class AudienceRankAdapter extends BaseQuickAdapter<GiftRank, AudienceRankAdapter.ContributionViewHolder> {

    public AudienceRankAdapter() {
        super(R.layout.item_audience_rank);
    }

    @Override
    protected void convert(@NonNull ContributionViewHolder helper, GiftRank giftRank) {
        helper.binding.nameText.setText(giftRank.getUser().getName());
        helper.binding.rankText.setText(NumberFormatUtils.formatCompactCount(giftRank.getCount()));
        helper.binding.avatarView.setAvatarWithBorder(giftRank.getUser().getHeadwear(), giftRank.getUser().getAvatar());
        ImageLoaderHelper.loadImage(mContext, giftRank.getUser().getLevelIcon(), helper.binding.badgeIcon);
        ImageLoaderHelper.loadImage(mContext, giftRank.getUser().getCurrentWealthGradeIconUrl(), helper.binding.arrowIcon);
        // A gender value other than the two enum names clears the image instead of hiding the
        // view.
        if (Gender.male.name().equals(giftRank.getUser().getGender())) {
            helper.binding.medalIcon.setImageResource(R.drawable.ic_gender_male);
        } else if (Gender.female.name().equals(giftRank.getUser().getGender())) {
            helper.binding.medalIcon.setImageResource(R.drawable.ic_gender_female);
        } else {
            helper.binding.medalIcon.setImageDrawable(null);
        }
        // Layout position 0 shows 4 and position 5 shows 9.
        int position = helper.getLayoutPosition() + 3 + 1;// the first item of this list is rank 4
        helper.binding.valueText.setText(String.valueOf(position));
        UserBase user = giftRank.getUser();
        User mine = UserManager.getInstance().getUser();
        // The current user's own row hides the follow button with INVISIBLE, which keeps its space
        // in the layout.
        if (mine != null && user.getUid() == mine.getUid()) {
            helper.binding.scoreText.setVisibility(View.INVISIBLE);
        } else {
            helper.binding.scoreText.setVisibility(View.VISIBLE);
            Relation relation = giftRank.getRelation();
            // A missing relation counts as not followed, which gives an enabled button at full
            // alpha labelled follow_plus. A followed user gets a disabled button at alpha 0.32
            // labelled followed.
            boolean follow = relation != null && relation.follow();
            helper.binding.scoreText.setEnabled(!follow);
            helper.binding.scoreText.setAlpha(!follow ? 1.0f : 0.32f);
            helper.binding.scoreText.setText(!follow ? R.string.follow_plus : R.string.followed);
        }
        List<String> nameColor = user.getNameColor();
        helper.binding.nameText.setDefTextColor(mContext.getResources().getColor(R.color.white));
        helper.binding.nameText.setGradientColor(nameColor);
        helper.addOnClickListener(R.id.follow_tv, R.id.rank_user_info_sdv);
    }

    public static class ContributionViewHolder extends BaseViewHolder {
        private final ItemAudienceRankBinding binding;

        public ContributionViewHolder(View view) {
            super(view);
            // The binding is created unconditionally, so the inflated layout must contain every
            // view the binding expects.
            binding = ItemAudienceRankBinding.bind(view);
        }
    }
}
