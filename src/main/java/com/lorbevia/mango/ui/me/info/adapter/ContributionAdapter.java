/*
 * Binds rows of a gift-contribution ranking. Each GiftRank supplies a user's name in gradient
 * colours, an avatar with headwear, level, wealth and VIP icons, a gender icon and a formatted
 * gift count. The rank number is derived from the row's layout position. Taps on the row container
 * go to the adapter's item-child click listener.
 */
package com.lorbevia.mango.ui.me.info.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Gender;
import com.lorbevia.mango.data.model.GiftRank;
import com.lorbevia.mango.databinding.ItemUserContributionBinding;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.util.ImageLoaderHelper;
import com.lorbevia.mango.util.NumberFormatUtils;

import java.util.List;

public class ContributionAdapter extends BaseQuickAdapter<GiftRank, ContributionAdapter.ContributionViewHolder> {

    public ContributionAdapter() {
        super(R.layout.item_user_contribution);
    }

    @Override
    protected void convert(@NonNull final ContributionViewHolder helper, final GiftRank item) {
        helper.binding.gradientTextView.setText(item.getUser().getName());
        // The raw count is passed through NumberFormatUtils before display.
        helper.binding.textView.setText(NumberFormatUtils.formatNumber(item.getCount()));
        helper.binding.avatar.setAvatarWithBorder(item.getUser().getHeadwear(), item.getUser().getAvatar());
        //等级
        ImageLoaderHelper.loadImage(mContext,item.getUser().getLevelIcon(),helper.binding.imageView2);
        //财富等级
        ImageLoaderHelper.loadImage(mContext,item.getUser().getCurrentWealthGradeIconUrl(),helper.binding.imageView4);
        //VIP等级
        new ImageLoader.Builder(mContext).build().load(item.getUser().getVipLevelIcon(), helper.binding.imageView3);
        //性别
        if (Gender.male.name().equals(item.getUser().getGender())) {
            helper.binding.imageView.setImageResource(R.drawable.icon_male);
        } else if (Gender.female.name().equals(item.getUser().getGender())) {
            helper.binding.imageView.setImageResource(R.drawable.icon_feman);
        } else {
            // An unknown or missing gender clears the image, so a recycled row does not keep the
            // previous user's icon.
            helper.binding.imageView.setImageDrawable(null);
        }

        List<String> colors = item.getUser().getNameColor();
        helper.binding.gradientTextView.setDefTextColor(mContext.getResources().getColor(R.color.colorPrimaryBlack));
        helper.binding.gradientTextView.setGradientColor(colors);
        // The displayed rank is the layout position plus four: the first row shows 4 and the sixth
        // shows 9.
        int position = helper.getLayoutPosition() + 4;
        helper.binding.futuraBoldTextView.setText(String.valueOf(position));
        helper.addOnClickListener(R.id.view_contribution);

    }

    public static class ContributionViewHolder extends BaseViewHolder {

        /**
         * Bound once per holder, so convert reaches child views without repeated lookups.
         */
        private final ItemUserContributionBinding binding;

        public ContributionViewHolder(View view) {
            super(view);
            binding = ItemUserContributionBinding.bind(view);
        }
    }

}
