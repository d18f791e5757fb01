/*
 * Binds VIP duration options (Price) to selectable rows. Each row shows the total jewels, the
 * number of days, the per-day price with its digits colored, and an optional discount badge. The
 * selection lives on each Price item, and getSelectedPrice finds the chosen one by scanning the
 * adapter data.
 */
package com.lorbevia.mango.ui.me.vip;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Price;
import com.lorbevia.mango.databinding.ItemVipTimeBinding;

/**
 * 开通vip时，展示充值时间的适配器
 */
public class VipTimeAdapter extends BaseQuickAdapter<Price, VipTimeAdapter.TimeViewHolder> {

    public VipTimeAdapter() {
        super(R.layout.item_vip_time);
    }

    @Override
    protected void convert(@NonNull TimeViewHolder holder, Price item) {
        holder.binding.durationText.setText(String.format(mContext.getString(R.string.futura_format), String.valueOf(item.getJewel())));
        holder.binding.secondaryText.setText(String.format(mContext.getString(R.string.days), item.getDays()));
        // Integer division drops the remainder. For example, 300 jewels over 30 days gives "10",
        // and 100 over 30 gives "3".
        String price = String.valueOf(item.getJewel()/item.getDays());
        String primaryText = String.format(mContext.getString(R.string.vip_price_format), price);

        // The span covers exactly the per-day digits, found at the first place they appear in the
        // formatted text. For "10" it runs from that index to index + 2.
        int secondaryStartIndex = primaryText.indexOf(price);
        SpannableString spannableString = new SpannableString(primaryText);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFC000"));
        spannableString.setSpan(colorSpan, secondaryStartIndex, secondaryStartIndex + price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.binding.primaryText.setText(spannableString);

        // Both branches set visibility because rows are reused, so a badge from an earlier item
        // must be hidden again.
        if(item.getDiscount()>0){
            holder.binding.priceText.setVisibility(View.VISIBLE);
            holder.binding.priceText.setText(mContext.getString(R.string.coupon_percent_format, item.getDiscount()));
        }else{
            holder.binding.priceText.setVisibility(View.GONE);
        }

        // The row's selected state follows the item on every bind, so recycled rows never keep a
        // stale selection.
        holder.binding.layout.setSelected(item.selected());
    }

    /**
     * Returns the first selected Price in data order, or null when none is selected or the list is
     * empty.
     */
    public Price getSelectedPrice() {
        for (int i = 0; i < getData().size(); i++) {
            Price price = getData().get(i);
            if (price.selected()) {
                return price;
            }
        }
        return null;
    }

    public static class TimeViewHolder extends BaseViewHolder {

        private final ItemVipTimeBinding binding;

        public TimeViewHolder(View view) {
            super(view);

            binding = ItemVipTimeBinding.bind(view);
        }
    }
}
