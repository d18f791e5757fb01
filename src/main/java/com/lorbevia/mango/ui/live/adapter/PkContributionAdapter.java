/*
 * Binds each PkContribution to a ranked row: the contributor's name drawn in gradient colors, the
 * score, a circular avatar, level, wealth and VIP icons, the rank number, and a badge for ranks
 * one to three. Views are reached through the view-binding holder. Taps on the user icon go to the
 * item-child click listener.
 */
package com.lorbevia.mango.ui.live.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.PkContribution;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.databinding.ItemPkContributionBinding;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.util.ImageLoaderHelper;

import java.util.List;

public class PkContributionAdapter extends BaseQuickAdapter<PkContribution, PkContributionAdapter.ContributionViewHolder> {

    public PkContributionAdapter() {
        super(2131427838);
    }

    @Override
    protected void convert(@NonNull ContributionViewHolder helper, PkContribution contribution) {
        helper.binding.gradientLabel.setText(contribution.getUser().getName());
        helper.binding.valueText.setText(String.valueOf(contribution.getScore()));

        UserBase userBase = contribution.getUser();
        if (userBase != null) {
            List<String> nameColor = userBase.getNameColor();
            // The default color and the gradient list are both written on each bind that has a
            // user, so a recycled label takes this user's colors.
            helper.binding.gradientLabel.setDefTextColor(mContext.getResources().getColor(2131034161));
            helper.binding.gradientLabel.setGradientColor(nameColor);
        }

        ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
        builder.placeholder(2131165578);
        builder.error(2131166136);
        builder.circleCrop();
        builder.build().load(contribution.getUser().getAvatar(), helper.binding.iconView);
        ImageLoaderHelper.loadImage(mContext, contribution.getUser().getLevelIcon(), helper.binding.frameView);
        ImageLoaderHelper.loadImage(mContext, contribution.getUser().getCurrentWealthGradeIconUrl(),helper.binding.crownIcon);
        // The VIP icon loader has no placeholder, error image or crop set.
        new ImageLoader.Builder(mContext).build().load(contribution.getUser().getVipLevelIcon(), helper.binding.rankIcon);
        helper.binding.boldLabel.setText(String.valueOf(contribution.getRank()));
        // Ranks 1, 2 and 3 each get their own badge image. Any other rank, 0 and negatives
        // included, sets resource 0, which clears the badge so a recycled row shows none.
        int rank = contribution.getRank();
        switch (rank) {
            case 1:
                helper.binding.badgeIcon.setImageResource(2131166873);
                break;
            case 2:
                helper.binding.badgeIcon.setImageResource(2131166875);
                break;
            case 3:
                helper.binding.badgeIcon.setImageResource(2131166877);
                break;
            default:
                helper.binding.badgeIcon.setImageResource(0);
                break;
        }
        // Taps on the user icon reach the adapter's item-child click listener along with this
        // row's position.
        helper.addOnClickListener(R.id.user_icon);
    }

    public static class ContributionViewHolder extends BaseViewHolder {

        private final ItemPkContributionBinding binding;

        public ContributionViewHolder(View view) {
            super(view);
            binding = ItemPkContributionBinding.bind(view);
        }
    }
}
