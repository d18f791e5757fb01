/*
 * Shows the guardian duration and price options and reports which one is selected. convert writes
 * the days and jewel price for each Price. For surprise items it also shows a struck-through label
 * that starts with a computed number in a larger condensed font. The container's selected state
 * mirrors Price.selected(), and getSelectedPrice scans the same data to find it.
 */
package com.lorbevia.mango.ui.guardian.adapter;

import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.TypefaceSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Price;
import com.lorbevia.mango.databinding.ItemGuardianTimeBinding;
import com.lorbevia.mango.util.DensityUtils;

public class GuardianTimeAdapter extends BaseQuickAdapter<Price, GuardianTimeAdapter.GuardianTimeViewHolder> {
    public GuardianTimeAdapter() {
        super(R.layout.item_guardian_time);
    }

    @Override
    protected void convert(@NonNull GuardianTimeViewHolder helper, Price item) {
        String dateStr = String.format(mContext.getString(R.string.guardian_date), item.getDays());
        helper.binding.time.setText(dateStr);
        helper.binding.date.setText(String.valueOf(item.getJewel()));
        // Label and value are hidden for non-surprise items so a recycled row cannot keep a
        // previous item's label visible.
        helper.binding.label.setVisibility(item.isSurprise() ? View.VISIBLE : View.GONE);
        helper.binding.value.setVisibility(item.isSurprise() ? View.VISIBLE : View.GONE);
        if (item.isSurprise()) {
            // Integer arithmetic truncates: jewel 90 and discount 75 give 9000 / 75 = 120, while
            // jewel 80 and discount 80 give 100.
            int discount = item.getJewel() * 100 / item.getDiscount();
            String discountStr = String.valueOf(discount);
            String labelText = discountStr + dateStr;
            // The label begins with discountStr, so startIndex is 0 and the spans cover just the
            // number's digits.
            int startIndex = labelText.indexOf(discountStr);
            SpannableString spanString = new SpannableString(labelText);
            Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/Futura-LT-Condensed-Bold-Oblique.ttf");
            // The TypefaceSpan constructor that takes a Typeface exists only from API 28, so older
            // devices show the number in the default font but still at the 12dp size.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                spanString.setSpan(new TypefaceSpan(typeface), startIndex, discountStr.length() + startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            spanString.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(12)), startIndex, discountStr.length() + startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 删除线
            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
            // The strike runs across the whole label, the date text as well as the number.
            spanString.setSpan(strikethroughSpan, 0, labelText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.binding.label.setText(spanString);
        }
        helper.binding.container.setSelected(item.selected());
    }

    /**
     * Returns the first item whose selected() is true, or null when none is selected or the list
     * is empty.
     */
    public Price getSelectedPrice() {
        Price selectedPrice = null;
        for (int i = 0; i < getData().size(); i++) {
            Price price = getData().get(i);
            if (price.selected()) {
                selectedPrice = price;
                break;
            }
        }
        return selectedPrice;
    }

    public static class GuardianTimeViewHolder extends BaseViewHolder {
        private final ItemGuardianTimeBinding binding;

        public GuardianTimeViewHolder(View itemView) {
            super(itemView);
            binding = ItemGuardianTimeBinding.bind(itemView);
        }

    }
}
