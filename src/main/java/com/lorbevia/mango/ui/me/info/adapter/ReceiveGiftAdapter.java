/*
 * Binds gift-wall cells: each GiftReceive gives a count, a name and an icon. When the gift carries
 * a naming, the cell switches to a highlighted background. It also shows a row with the naming
 * user's round avatar and the naming text in gradient colours.
 */
package com.lorbevia.mango.ui.me.info.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.GiftReceive;
import com.lorbevia.mango.databinding.ItemUserGiftBinding;
import com.lorbevia.mango.loader.image.ImageLoader;

import java.util.List;
import java.util.Locale;

public class ReceiveGiftAdapter extends BaseQuickAdapter<GiftReceive, ReceiveGiftAdapter.ReceiveGiftViewHolder> {

    public ReceiveGiftAdapter() {
        super(R.layout.item_user_gift);
    }

    @Override
    protected void convert(@NonNull final ReceiveGiftViewHolder helper, final GiftReceive item) {
        // The count is prefixed with x, so 12 becomes "x12"; Locale.ENGLISH keeps the digits ASCII
        // on any device.
        helper.binding.textView.setText(String.format(Locale.ENGLISH, "x%d", item.getCount()));
        // A null name becomes an empty string, so a recycled cell's old name is always
        // overwritten.
        helper.binding.textView2.setText(item.getName() == null ? "" : item.getName());

        ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
        // The same holder drawable is shown while loading and when the load fails.
        builder.placeholder(R.drawable.draw_gift_holder);
        builder.error(R.drawable.draw_gift_holder);
        builder.build().load(item.getIconUrl(),helper.binding.imageView);

        // A null or empty naming selects the plain background and hides the naming row.
        if (TextUtils.isEmpty(item.getNaming())) {
            helper.binding.linearLayout.setBackgroundResource(R.drawable.shape_gift_background);
            helper.binding.linearLayout2.setVisibility(View.GONE);
        } else {
            helper.binding.linearLayout.setBackgroundResource(R.drawable.shape_user_gift_background);
            helper.binding.linearLayout2.setVisibility(View.VISIBLE);
            ImageLoader.Builder builder1 = new ImageLoader.Builder(mContext);
            builder1.placeholder(R.drawable.avatar_holder);
            builder1.error(R.drawable.avatar_holder);
            builder1.circleCrop();
            builder1.build().load(item.getUserHead(),helper.binding.imageView2);
            helper.binding.gradientTextView.setText(item.getNaming());
        }

        List<String> colors = item.getNameColor();
        // The colours are applied in both branches, even while the naming row is hidden.
        helper.binding.gradientTextView.setGradientColor(colors);
    }

    public static class ReceiveGiftViewHolder extends BaseViewHolder {

        private final ItemUserGiftBinding binding;

        public ReceiveGiftViewHolder(View view) {
            super(view);
            binding = ItemUserGiftBinding.bind(view);
        }
    }

}
