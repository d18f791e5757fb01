/*
 * Shows one LiveWish as a "completed/target" count, a progress bar and an icon loaded through
 * ImageLoader; the completed number is drawn larger and coloured. Once the completed count reaches
 * the target, the progress layout is hidden and the title is shown instead. The owning view sets
 * the active flag, and while it is false, bindWish returns without touching any view.
 */
package com.lorbevia.mango.ui.widget.bulletinview;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.live.LiveWish;
import com.lorbevia.mango.databinding.ItemWishBulletinBinding;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.util.DensityUtils;

import java.util.Locale;

/**
 * Wish bulletin item.
 */
public class WishBulletinItemView extends LinearLayoutCompat {

    private ItemWishBulletinBinding binding;
    private final Context context;
    /**
     * Starts true, so a newly created item can be bound before any rotation changes the flag.
     */
    private boolean active = true;


    public WishBulletinItemView(Context context) {
        this(context, null);
    }

    public WishBulletinItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WishBulletinItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }


    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = ItemWishBulletinBinding.inflate(inflater, this, true);
    }

    /**
     * 绑定心愿的进度和图标
     *
     * @param wish the live wish
     */
    public synchronized void bindWish(LiveWish wish) {

        // An inactive item skips binding entirely and keeps showing what it was last bound to.
        if(!active){
            return;
        }

        String wishString = String.valueOf(wish.getWishNumber());
        String completeString = String.valueOf(wish.getCompleteNumber());
        // True when completed equals or exceeds the target, e.g. 5 of 5 or 6 of 5.
        boolean isAchieve = wish.getCompleteNumber() >= wish.getWishNumber();
        binding.contentLayout.setVisibility(isAchieve ? GONE : VISIBLE);
        binding.titleText.setVisibility(isAchieve ? VISIBLE : GONE);

        String valueString = String.format(Locale.ENGLISH, "%s/%s", completeString, wishString);
        // The completed number comes first in the string, so indexOf finds it at 0; for "3/10" the
        // spans cover only the character at position 0.
        int completeIndex = valueString.indexOf(completeString);
        int colorRed = Color.parseColor("#FFC000");
        SpannableString span = new SpannableString(valueString);
        span.setSpan(
                new ForegroundColorSpan(colorRed),
                completeIndex,
                completeIndex + completeString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The single-argument AbsoluteSizeSpan takes pixels, so 14dp is converted first.
        span.setSpan(
                new AbsoluteSizeSpan(DensityUtils.dp2px(14)),
                completeIndex,
                completeIndex + completeString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.valueText.setText(span);

        // Max is set before progress so the new value is measured against the new max; a completed
        // count above the target shows a full bar.
        binding.progressBar.setMax(wish.getWishNumber());
        binding.progressBar.setProgress(wish.getCompleteNumber());

        if (context == null) {
            binding.iconImage.setImageResource(R.drawable.icon_default_wish);
        } else {
            if(active){
                ImageLoader.Builder builder = new ImageLoader.Builder(context);
                // The default wish icon is shown while loading and again if loading fails.
                builder.placeholder(R.drawable.icon_default_wish);
                builder.error(R.drawable.icon_default_wish);
                builder.centerCrop();
                builder.build().load(wish.getIconUrl(), binding.iconImage);
            }
        }
    }

    /**
     * The owning view calls this to allow or block binding as rotation starts and stops.
     */
    public void setActive(boolean active) {
        this.active = active;
    }
}
