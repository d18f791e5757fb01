/*
 * Shows wish contributors as compact avatar items with an "x<count>" amount label and a medal for
 * the top three ranks. WishProgressAdapter and WishRecordAdapter embed it in horizontal lists
 * inside their own rows.
 */
package com.lorbevia.mango.ui.live.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.ContributionUser;
import com.lorbevia.mango.databinding.ItemWishListContributionBinding;
import com.lorbevia.mango.loader.image.ImageLoader;

import java.util.Locale;

/**
 * 愿望贡献者头像列表适配器
 */
public class WishContributionAdapter extends BaseQuickAdapter<ContributionUser, WishContributionAdapter.WishContributionViewHolder> {

    public WishContributionAdapter() {
        super(R.layout.item_wish_list_contribution);
    }

    @Override
    protected void convert(@NonNull WishContributionViewHolder helper, ContributionUser item) {
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale, so a value of 5
        // renders as "x5".
        helper.binding.amountText.setText(String.format(Locale.ENGLISH, "x%d", item.getValue()));
        // The label is measured unconstrained and its height set to its measured width, giving a
        // square badge sized to the text. For example, a 36px-wide "x7" becomes 36px tall.
        helper.binding.amountText.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        helper.binding.amountText.getLayoutParams().height = helper.binding.amountText.getMeasuredWidth();
        helper.binding.amountText.requestLayout();

        ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
        builder.placeholder(R.drawable.head_default);
        builder.error(R.drawable.head_default);
        builder.circleCrop();
        builder.build().load(item.getHead(), helper.binding.iconView);

        // Ranks 1 to 3 get medal_1 to medal_3. Any other rank, including 0 or negatives, hides the
        // badge with INVISIBLE, which still reserves its space. Every branch sets visibility
        // because rows are recycled.
        switch (item.getRank()) {
            case 1:
                helper.binding.badgeImage.setVisibility(View.VISIBLE);
                helper.binding.badgeImage.setImageResource(R.drawable.medal_1);
                break;
            case 2:
                helper.binding.badgeImage.setVisibility(View.VISIBLE);
                helper.binding.badgeImage.setImageResource(R.drawable.medal_2);
                break;
            case 3:
                helper.binding.badgeImage.setVisibility(View.VISIBLE);
                helper.binding.badgeImage.setImageResource(R.drawable.medal_3);
                break;
            default:
                helper.binding.badgeImage.setVisibility(View.INVISIBLE);
                break;
        }
    }

    public static class WishContributionViewHolder extends BaseViewHolder {

        private final ItemWishListContributionBinding binding;

        public WishContributionViewHolder(View view) {
            super(view);
            binding = ItemWishListContributionBinding.bind(view);
        }
    }
}
