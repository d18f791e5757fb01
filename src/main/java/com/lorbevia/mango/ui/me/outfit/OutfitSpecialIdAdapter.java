/*
 * Binds owned special-ID items into list rows. Each row shows the name, the remaining validity
 * time or an expired label, a badge, and either plain styled text or an SVGA effect that draws the
 * formatted ID into the animation's "Number" layer. Taps on the avatar are routed to an
 * OnItemActionListener as toggle, renew or tips, depending on VIP status, expiry and price
 * validity. Rows whose view lacks the avatar image get no binding and are skipped. Recycled rows
 * have their effect view reset unless KeyCodeUtil flags the view type.
 */
package com.lorbevia.mango.ui.me.outfit;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.SpecialId;
import com.lorbevia.mango.data.model.StoreItem;
import com.lorbevia.mango.databinding.ItemMyOutfitSpecialIdBinding;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.loader.image.ImageLoaderHelper;
import com.lorbevia.mango.util.KeyCodeUtil;
import com.lorbevia.mango.util.TimeUtils;

import java.net.MalformedURLException;
import java.net.URL;

import org.jetbrains.annotations.NotNull;

public class OutfitSpecialIdAdapter extends BaseQuickAdapter<StoreItem, OutfitSpecialIdAdapter.OutfitSpecialViewHolder> {

    /**
     * When false, the frame image of every row is hidden.
     */
    private final boolean edit_mode;
    /**
     * Loaded once, when the class initialises, from the application's assets. It is used only for
     * the text drawn into the SVGA layer.
     */
    private static final Typeface typeface = Typeface.createFromAsset(MangoApplication.getInstance().getAssets(),
            "fonts/Futura-LT-Condensed-Bold-Oblique.ttf");
    /**
     * Called from avatar clicks without a null check, so setListener must be called before rows
     * can be tapped.
     */
    private OnItemActionListener listener;

    public OutfitSpecialIdAdapter(boolean edit_mode) {
        super(R.layout.item_my_outfit_special_id);
        this.edit_mode = edit_mode;
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull OutfitSpecialViewHolder holder, StoreItem item) {
        if (holder.binding == null) return;

        holder.binding.frameImage.setVisibility(edit_mode ? View.VISIBLE : View.GONE);
        holder.binding.titleText.setText(item.getName());

        long expireTime = item.getExpireTime();
        // An item expiring exactly now counts as expired.
        boolean expired = (expireTime - System.currentTimeMillis() <= 0);
        long remainTime = expireTime - System.currentTimeMillis();
        // A valid price marks the item as purchasable. This decides both the badge and whether an
        // expired non-VIP item offers renewal or only tips.
        boolean available = item.getPrice().valid();
        String timeStr = TimeUtils.formatDuration(remainTime);

        holder.binding.avatarImage.setSelected(item.use());

        if (expired) {
            holder.binding.descText.setText(mContext.getString(R.string.store_expired));
            holder.binding.descText.setTextColor(Color.parseColor("#C4BBD3"));
        } else {
            // The highlight colour is used when less than a day is left (formatDuration then
            // shows no day count).
            boolean soonExpire = remainTime < 24 * 60 * 60 * 1000L;
            // Example: 1 hour left is 3,600,000 ms, which is below 86,400,000, so the first colour
            // is used. With 2 days left, the row uses the same colour as the expired label.
            String timeValidColor = soonExpire ? "#FF3B52" : "#C4BBD3";
            holder.binding.descText.setTextColor(Color.parseColor(timeValidColor));
            holder.binding.descText.setText(timeStr);
        }

        String svgaIdUrl = item.getSvgaSpecialIdUrl();
        // Without an effect URL, the background image and coloured name text stand in for the
        // animation. With a URL, idText shows until the SVGA load succeeds.
        if (TextUtils.isEmpty(svgaIdUrl)) {
            holder.binding.nameText.setVisibility(View.VISIBLE);
            holder.binding.idText.setVisibility(View.GONE);
            holder.binding.effectView.setVisibility(View.GONE);

            ImageLoader imageLoader = new ImageLoader.Builder(mContext).build();
            imageLoader.loadBackground(item.getSpecialBgUrl(), holder.binding.nameText);
            holder.binding.nameText.setText(SpecialId.formatDisplayCode(item.getName()));
            holder.binding.nameText.setTextColor(Color.parseColor(item.getSpecialColor()));
        } else {
            holder.binding.nameText.setVisibility(View.GONE);
            holder.binding.idText.setVisibility(View.VISIBLE);
            holder.binding.effectView.setVisibility(View.VISIBLE);
            holder.binding.idText.setText(SpecialId.formatDisplayCode(item.getName()));
            holder.binding.idText.setTextColor(Color.parseColor(item.getSpecialColor()));

            // 加载svga动效
            loadSvgaSpecialId(holder, item, svgaIdUrl);
        }

        // VIP items always get the VIP badge. Others get no badge when the price is valid, and the
        // plain special-ID badge otherwise.
        boolean isVip = item.getCodeForVip() > 0;  // 道具是否带VIP功能
        if (isVip) {
            holder.binding.badgeImage.setImageResource(R.drawable.store_type_special_id_vip);
        } else {
            if (available) {
                holder.binding.badgeImage.setImageResource(0);
            } else {
                holder.binding.badgeImage.setImageResource(R.drawable.store_type_special_id);
            }
        }

        // Clicks on the tips view arrive through the adapter's child-click mechanism, not through
        // the listener.
        holder.addOnClickListener(R.id.propose_tips);

        boolean finalVip = isVip;
        boolean finalExpired = expired;
        // The flags are computed once at bind time, so a row that expires while on screen keeps
        // its old click behaviour until it is bound again.
        holder.binding.avatarImage.setOnClickListener(v -> {
            // 带VIP：已过期则续费，否则切换使用状态
            // 不带VIP：已过期则续费或弹提示，否则切换使用状态
            if (finalVip) {
                if (finalExpired) {
                    listener.onRenew(item);
                } else {
                    listener.onToggleUse(item);
                }
            } else {
                if (finalExpired) {
                    // 已过期，可购买则续费，否则弹提示
                    if (available) {
                        listener.onRenew(item);
                    } else {
                        listener.onShowTips(item);
                    }
                } else {
                    // 未到期，切换使用状态
                    listener.onToggleUse(item);
                }
            }
        });
    }

    /**
     * A malformed URL is logged and nothing loads, so the idText set in convert stays as the
     * visible fallback.
     */
    private void loadSvgaSpecialId(OutfitSpecialViewHolder holder, StoreItem storeItem, String svgaIdUrl) {
        if (holder.binding == null) return;

        URL url = null;
        try {
            url = new URL(svgaIdUrl);
        } catch(MalformedURLException e) {
            e.printStackTrace();
        }
        if (url != null) {
            ImageLoaderHelper.loadSvgaFromUrl(url, holder.binding.effectView, new ImageLoaderHelper.SvgaCallback() {
                @Override
                public void onSvgaLoaded(@NotNull SVGAVideoEntity videoItem) {
                    if (videoItem == null) return;

                    // 视图已被回收或未挂载时不再显示
                    if (!holder.binding.effectView.isAttachedToWindow()) return;
                    // Also drops the result when the holder no longer has an adapter position, so
                    // a late load does not draw on a removed row.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }

                    SVGADynamicEntity textDrawable = new SVGADynamicEntity();
                    TextPaint textPaint = new TextPaint();
                    textPaint.setColor(Color.parseColor(storeItem.getSpecialColor()));
                    // Size 95 is in pixels, as TextPaint uses, and the text colour matches idText.
                    textPaint.setTextSize(95);
                    textPaint.setTypeface(typeface);
                    // 将靓号文字替换到 key 为 Number 的图层
                    textDrawable.setDynamicText(SpecialId.formatDisplayCode(storeItem.getName()), textPaint, "Number");
                    SVGADrawable drawable = new SVGADrawable(videoItem, textDrawable);

                    // 隐藏文字，显示动效
                    holder.binding.nameText.setVisibility(View.GONE);
                    holder.binding.idText.setVisibility(View.GONE);
                    holder.binding.effectView.setVisibility(View.VISIBLE);
                    holder.binding.effectView.setImageDrawable(drawable);
                    holder.binding.effectView.startAnimation();
                }
            }, null);
        }
    }

    @Override
    public void onViewRecycled(@NonNull OutfitSpecialViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.binding == null) return;
        // The effect view is reset only for view types KeyCodeUtil does not flag.
        if (!KeyCodeUtil.isSpecialKey(holder.getItemViewType())) {
            holder.binding.effectView.setLoadingTag(null);
            holder.binding.effectView.stopAnimation(false);
        }
    }

    public interface OnItemActionListener {
        /**
         * 显示使用道具事件相关提示
         */
        void onShowTips(StoreItem storeItem);

        /**
         * 使用和取消使用
         */
        void onToggleUse(StoreItem storeItem);

        /**
         * 续费或者购买道具
         */
        void onRenew(StoreItem storeItem);
    }

    /**
     * binding is null for any item view without an avatar_image view, and every adapter method
     * then returns early for that row.
     */
    public static class OutfitSpecialViewHolder extends BaseViewHolder {
        @Nullable
        private final ItemMyOutfitSpecialIdBinding binding;

        public OutfitSpecialViewHolder(View view) {
            super(view);
            binding = view.findViewById(R.id.avatar_image) == null ? null : ItemMyOutfitSpecialIdBinding.bind(view);
        }
    }
}
