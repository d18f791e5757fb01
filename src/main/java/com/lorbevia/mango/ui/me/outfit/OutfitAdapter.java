/*
 * Binds owned store items into cards that show a name, a picture, the remaining time or an expired
 * label, and a badge, and turns taps on each card's icon into buy, use or renew callbacks. convert
 * works out three flags per StoreItem (expired, valid price, VIP-exclusive), and handleClick uses
 * those same flags to choose the callback, which goes to the listener set through
 * setActionListener.
 */
package com.lorbevia.mango.ui.me.outfit;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.StoreItem;
import com.lorbevia.mango.databinding.ItemMyOutfitBinding;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.util.TimeUtils;
import com.lorbevia.mango.util.VipHelper;

public class OutfitAdapter extends BaseQuickAdapter<StoreItem, OutfitAdapter.OutfitViewHolder> {

    private OutfitActionListener actionListener;
    /**
     * Only decides whether the lock image is shown on each card.
     */
    private final boolean isEditable;

    public OutfitAdapter(boolean isEditable) {
        super(2131427832);
        this.isEditable = isEditable;
    }

    @Override
    protected void convert(@NonNull OutfitViewHolder helper, final StoreItem item) {
        helper.binding.lockImage.setVisibility(isEditable ? View.VISIBLE : View.GONE);
        helper.binding.titleText.setText(item.getName());
        long expiredTime = item.getExpireTime();
        // An item counts as expired once its expire time is at or before now; priceStr is shown
        // only for items that have not expired.
        boolean expire = expiredTime - System.currentTimeMillis() <= 0;
        long remainTime = expiredTime - System.currentTimeMillis();
        boolean valid = item.getPrice().valid();
        String priceStr = TimeUtils.formatDaysOrHours(remainTime);
        helper.binding.iconImage.setSelected(item.use());

        if (expire) {
            helper.binding.priceText.setText(mContext.getString(2131755440));
            helper.binding.priceText.setTextColor(Color.parseColor("#C4BBD3"));
        } else {
            // The remaining-time text gets the highlight colour only when it contains a given
            // string resource, and otherwise uses the same colour as the expired label.
            boolean isActive = priceStr.contains(mContext.getString(2131755642));
            int priceColor = isActive ? Color.parseColor("#FF3B52") : Color.parseColor("#C4BBD3");
            helper.binding.priceText.setTextColor(priceColor);
            helper.binding.priceText.setText(priceStr);
        }

        ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
        builder.placeholder(R.drawable.bg_placeholder_rect);
        builder.error(R.drawable.bg_placeholder_rect);
        builder.build().load(item.getIcon(),  helper.binding.previewImage);

        // A positive VIP code makes the item exclusive and shows its VIP-level icon; otherwise a
        // valid price clears the badge and an invalid one shows a fixed drawable.
        boolean isExclusive =  item.getCodeForVip() > 0;
        if (isExclusive) {
            helper.binding.badgeImage.setImageResource(VipHelper.getVipIconRes(item.getVipLevel()));
        } else if(valid){
            helper.binding.badgeImage.setImageResource(0);
        }else {
            helper.binding.badgeImage.setImageResource(2131166291);
        }
        helper.addOnClickListener(R.id.icon_image);
        // The flags are captured at bind time, so a card that expires while visible keeps its old
        // action until it is bound again.
        helper.binding.iconImage.setOnClickListener(view -> handleClick(isExclusive,expire,item,valid,view));
    }
    /**
     * Exclusive items are renewed when expired and used otherwise; other items are used when not
     * expired, renewed when expired with a valid price, and bought when expired without one. For
     * example, an expired non-exclusive item with an invalid price calls onBuy. actionListener
     * must be set before any tap, since it is called without a check.
     */
    private void handleClick(boolean isExclusive,boolean expire,StoreItem item,boolean valid ,View view){
        if (isExclusive) {
            // 独占
            if (expire) {
                actionListener.onRenew(item);
            } else {
                actionListener.onUse(item);
            }
        } else {
            if (expire) {
                if (valid){
                    actionListener.onRenew(item);
                }else{
                    actionListener.onBuy(item);
                }
            }else{
                actionListener.onUse(item);
            }
        }
    }

    public void setActionListener(OutfitActionListener listener) {
        actionListener = listener;
    }

    public interface OutfitActionListener {
        void onBuy(StoreItem item);
        void onUse(StoreItem item);
        void onRenew(StoreItem item);
    }

    public static class OutfitViewHolder extends BaseViewHolder {
        private final ItemMyOutfitBinding binding;

        public OutfitViewHolder(View itemView) {
            super(itemView);
            binding = ItemMyOutfitBinding.bind(itemView);
        }
    }
}
