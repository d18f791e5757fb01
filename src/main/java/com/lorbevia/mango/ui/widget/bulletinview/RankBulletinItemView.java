/*
 * Single ranking row that shows rank text, an icon loaded into an image view and a background
 * image fetched as a bitmap and set on the root layout. While disabled through setItemEnabled,
 * bind makes no changes; without a context, fixed drawables are used instead of loading images.
 */
package com.lorbevia.mango.ui.widget.bulletinview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Rank;
import com.lorbevia.mango.databinding.ItemRankBulletinViewBinding;
import com.lorbevia.mango.loader.image.ImageLoader;

/**
 * <b>RankBulletinItemView</b> 单个排名条目控件.
 */
public class RankBulletinItemView extends LinearLayoutCompat {

    private ItemRankBulletinViewBinding binding;
    private final Context context;
    /**
     * Starts true; read only by bind, so toggling it does not change content that is already
     * shown.
     */
    private boolean enabled = true;

    public RankBulletinItemView(Context context) {
        this(context, null);
    }

    public RankBulletinItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankBulletinItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initBinding(context);
    }

    private void initBinding(Context context) {
        binding = ItemRankBulletinViewBinding.inflate(LayoutInflater.from(context),
                this, true);
    }

    private void setBackgroundBitmap(Bitmap bitmap) {
        // Wrapping the bitmap with this view's resources gives the drawable the display density.
        BitmapDrawable background = new BitmapDrawable(getResources(), bitmap);
        binding.getRoot().setBackground(background);
    }

    public void bind(Rank rank) {
        // A disabled row keeps whatever it showed last.
        if (!enabled) {
            return;
        }
        if (binding != null) {
            binding.bulletinText.setText(rank.getRank());
            if (context == null) {
                binding.iconImage.setImageResource(R.drawable.mage_notify_default_avatar);
            } else if (enabled) {
                ImageLoader.Builder iconBuilder = new ImageLoader.Builder(context);
                iconBuilder.placeholder(R.drawable.mage_notify_default_avatar);
                iconBuilder.error(R.drawable.mage_notify_default_avatar);
                iconBuilder.centerCrop();
                // The default avatar fills in while the icon loads and when loading fails.
                iconBuilder.build().load(rank.getImgUrl(), binding.iconImage);
            }

            if (context == null) {
                binding.getRoot().setBackgroundResource(R.drawable.ic_rank_bulletin_background);
            } else if (enabled) {
                ImageLoader.Builder backgroundBuilder = new ImageLoader.Builder(context);
                backgroundBuilder.placeholder(R.drawable.ic_rank_bulletin_background);
                backgroundBuilder.error(R.drawable.ic_rank_bulletin_background);
                // The background is fetched as a bitmap and applied through setBackgroundBitmap,
                // with the default background drawable used as placeholder and on error.
                backgroundBuilder.build().fetchBitmap(rank.getBgUrl(), this::setBackgroundBitmap);
            }
        }
    }

    /**
     * Affects only later bind calls.
     */
    public void setItemEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
