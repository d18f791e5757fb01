/*
 * Binds each audience row from a UserRelation: name, gender icon, three badge images, car image,
 * avatar with headwear, an optional VIP background, a horizontal wish-gift strip, a gradient name
 * colour and a special-id label. The label is either an SVGA animation or text over an image
 * background, and bindSpecialId resets it on every bind before choosing. The root view's tag under
 * R.id.bg_layout ties the asynchronous background fetch to the URL the holder currently shows, so
 * late results for an earlier item are dropped. Holders without a binding are skipped by every
 * method that touches views.
 */
package com.lorbevia.mango.ui.live.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Gender;
import com.lorbevia.mango.data.model.SpecialId;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.UserRelation;
import com.lorbevia.mango.databinding.ItemAudienceBinding;
import com.lorbevia.mango.util.BitmapUtils2;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.KeyCodeUtil;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.loader.image.ImageLoaderHelper;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AudienceAdapter extends BaseQuickAdapter<UserRelation, AudienceAdapter.AudienceViewHolder> {

    public AudienceAdapter() {
        super(R.layout.item_audience);
    }

    @Override
    protected void convert(@NonNull AudienceViewHolder helper, UserRelation item) {
        // A holder gets no binding when its view lacks R.id.root, and then no field of the row is
        // bound.
        if (helper.binding == null) {
            return;
        }
        // Taps on these two images go to the adapter's item-child click listener together with the
        // row position.
        helper.addOnClickListener(R.id.connect_image, R.id.audience_image);
        helper.binding.vipIcon.setVisibility(item.isPrivatePay() ? View.VISIBLE : View.GONE);
        UserBase user = item.getUser();
        helper.setText(R.id.audience_nick_name, user.getName());
        String gender = user.getGender();
        // The gender string is compared with the enum constant names, so any other value, null
        // included, hides the icon.
        if (Gender.male.name().equals(gender)) {
            helper.binding.genderIcon.setVisibility(View.VISIBLE);
            helper.binding.genderIcon.setImageResource(R.drawable.ic_gender_male);
        } else if (Gender.female.name().equals(gender)) {
            helper.binding.genderIcon.setVisibility(View.VISIBLE);
            helper.binding.genderIcon.setImageResource(R.drawable.ic_gender_female);
        } else {
            helper.binding.genderIcon.setVisibility(View.GONE);
        }
        // Each badge is reset and resized by loadBadgeIcon, and an empty URL hides it.
        loadBadgeIcon(user.getLevelIcon(), helper.binding.levelIcon);
        loadBadgeIcon(user.getCurrentWealthGradeIconUrl(), helper.binding.closeIcon);
        loadBadgeIcon(user.getVipLevelIcon(), helper.binding.tagIcon);
        // With no car URL the crown view is hidden; otherwise it is shown and loaded with
        // placeholder arguments 0 and 0.
        if (TextUtils.isEmpty(user.getCarUrl())) {
            helper.binding.crownIcon.setVisibility(View.GONE);
        } else {
            helper.binding.crownIcon.setVisibility(View.VISIBLE);
            ImageLoaderHelper.loadWithPlaceholder(mContext, user.getCarUrl(), 0, 0, helper.binding.crownIcon);
        }
        helper.binding.avatarView.setAvatarWithBorder(user.getHeadwear(), user.getAvatar());
        // The tag is cleared first so a fetch started for the item this recycled holder showed
        // before no longer matches. For example, a fetch for URL A that finishes after the holder
        // is rebound to a row without a background finds a null tag and does nothing.
        helper.binding.getRoot().setTag(R.id.bg_layout, null);
        // Without a VIP level icon the row background resource is cleared to 0.
        if (TextUtils.isEmpty(user.getVipLevelIcon())) {
            helper.setBackgroundRes(R.id.bg_layout, 0);
        } else {
            if (!TextUtils.isEmpty(user.getAudienceBgUrl())) {
                ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
                builder.placeholder(R.drawable.tc_live_audience_vip);
                builder.error(R.drawable.tc_live_audience_vip);
                // The bitmap arrives later and is applied to this holder's root view when it
                // comes, only if the holder is still bound to the same URL.
                String bgUrl = user.getAudienceBgUrl();
                // The tag is written before the fetch starts so the callback can compare it with
                // the URL it was started for.
                helper.binding.getRoot().setTag(R.id.bg_layout, bgUrl);
                builder.build().fetchBitmap(bgUrl, bitmap -> {
                    if (bgUrl.equals(helper.binding.getRoot().getTag(R.id.bg_layout))) {
                        applyBlurBackground(helper, bitmap);
                    }
                });
            }
        }
        // The header layout's visibility is set here, before bindSpecialId reads it to decide
        // whether infoLayout stays visible.
        helper.binding.headerLayout.setVisibility(item.isHasItemInBag() ? View.VISIBLE : View.GONE);
        // The wish-gift list is hidden when there are no images. When there are images, a new
        // WishGiftAdapter and horizontal layout manager are attached on every bind.
        helper.binding.audienceList.setVisibility(item.getWishGiftImgs().isEmpty() ? View.GONE : View.VISIBLE);
        if (!item.getWishGiftImgs().isEmpty()) {
            BaseQuickAdapter<String, WishGiftAdapter.WishGiftViewHolder> adapter = new WishGiftAdapter();
            helper.binding.audienceList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            adapter.bindToRecyclerView(helper.binding.audienceList);
            adapter.setNewData(item.getWishGiftImgs());
        }
        List<String> nameColor = user.getNameColor();
        // White is set as the default text colour before the user's gradient colours are applied.
        helper.binding.titleText.setDefTextColor(mContext.getResources().getColor(R.color.white));
        helper.binding.titleText.setGradientColor(nameColor);
        bindSpecialId(helper, user.getSpecialId());
    }

    /**
     * On recycle the special-id animation is stopped and its drawable released, so a reused holder
     * does not keep playing an old effect. Holders whose view type KeyCodeUtil.isSpecialKey
     * reports, and holders with no adapter position (-1), are left as they are.
     */
    @Override
    public void onViewRecycled(@NonNull AudienceViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.binding == null) {
            return;
        }
        if (KeyCodeUtil.isSpecialKey(holder.getItemViewType()))
            return;
        if (holder.getAdapterPosition() == -1) {
            return;
        }
        if (holder.binding == null) {
            return;
        }
        // This clears the loading tag, stops playback without clearing, and then drops the
        // drawable.
        holder.binding.svgaEffect.setLoadingTag(null);
        holder.binding.svgaEffect.stopAnimation(false);
        holder.binding.svgaEffect.setImageDrawable(null);
    }

    /**
     * Every special-id view is first hidden and any running animation stopped, so a reused holder
     * starts clean. infoLayout then follows headerLayout's visibility, which convert has already
     * set. A null item stops here. A non-empty SVGA URL takes precedence over a background URL,
     * and with neither only the reset state remains. Color.parseColor throws
     * IllegalArgumentException for a colour string it cannot parse.
     */
    private void bindSpecialId(AudienceViewHolder holder, SpecialId item) {
        if (holder.binding == null) {
            return;
        }
        holder.binding.priceText.setVisibility(View.GONE);
        holder.binding.effectContainer.setVisibility(View.GONE);
        holder.binding.nameText.setVisibility(View.GONE);
        holder.binding.svgaEffect.setVisibility(View.GONE);
        holder.binding.svgaEffect.setLoadingTag(null);
        holder.binding.svgaEffect.stopAnimation(false);
        holder.binding.svgaEffect.setImageDrawable(null);
        holder.binding.infoLayout.setVisibility(holder.binding.headerLayout.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        if (item == null) {
            return;
        }
        if (!TextUtils.isEmpty(item.getSvgaUrl())) {
            holder.binding.infoLayout.setVisibility(View.VISIBLE);
            holder.binding.effectContainer.setVisibility(View.VISIBLE);
            holder.binding.nameText.setVisibility(View.VISIBLE);
            holder.binding.svgaEffect.setVisibility(View.VISIBLE);
            // The plain display code is shown while the animation loads; loadSvgaEffect hides it
            // once the animation is ready.
            holder.binding.nameText.setText(item.getDisplayCode());
            holder.binding.nameText.setTextColor(Color.parseColor(item.getColor()));
            loadSvgaEffect(holder, item);
        } else if (!TextUtils.isEmpty(item.getBgUrl())) {
            holder.binding.infoLayout.setVisibility(View.VISIBLE);
            holder.binding.priceText.setVisibility(View.VISIBLE);
            // When there is no animation, the background image is loaded into the price text view
            // and the display code is drawn on top of it.
            new ImageLoader.Builder(mContext)
                    .build()
                    .loadBackground(item.getBgUrl(), holder.binding.priceText);
            holder.binding.priceText.setText(item.getDisplayCode());
            holder.binding.priceText.setTextColor(Color.parseColor(item.getColor()));
        }
    }

    /**
     * Converts the fetched bitmap with BitmapUtils2.createDrawable and sets the result as the
     * row's root background.
     */
    private void applyBlurBackground(AudienceViewHolder helper, Bitmap bitmap) {
        Drawable drawable = BitmapUtils2.createDrawable(mContext, bitmap);
        helper.binding.getRoot().setBackground(drawable);
    }

    /**
     * Forces a fixed 14 dp height with wrap-content width, then requests the image center-cropped
     * at 56 x 14 dp. At density 3 that is 42 px high with a 168 px wide request. The old drawable
     * is cleared first so a recycled view shows nothing while loading or while hidden.
     */
    private void loadBadgeIcon(String url, ImageView imageView) {
        int height = DensityUtils.dp2px(14);
        int defaultWidth = DensityUtils.dp2px(56);
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = height;
        imageView.setLayoutParams(lp);
        imageView.setImageDrawable(null);
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            ImageLoaderHelper.loadCenterCrop(mContext, url, defaultWidth, height, imageView);
        }
    }

    /**
     * A malformed URL only logs its stack trace, and the plain name text set by bindSpecialId
     * stays visible.
     */
    private void loadSvgaEffect(AudienceViewHolder holder, SpecialId item) {
        if (holder.binding == null) {
            return;
        }
        URL url = null;
        try {
            url = new URL(item.getSvgaUrl());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (url != null) {
            ImageLoaderHelper.loadSvgaFromUrl(url, holder.binding.svgaEffect, new ImageLoaderHelper.SvgaCallback() {
                @Override
                public void onSvgaLoaded(@NotNull SVGAVideoEntity videoItem) {
                    if (videoItem == null)
                        return;
                    // Results that arrive after the view is detached or the holder has lost its
                    // position are ignored.
                    if (!holder.binding.svgaEffect.isAttachedToWindow() || holder.getAdapterPosition() == -1) {
                        return;
                    }
                    // Draws the display code into the "Number" slot of the animation
                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                    TextPaint tp = new TextPaint();
                    tp.setColor(Color.parseColor(item.getColor()));
                    tp.setTextSize(95);
                    tp.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/Futura-LT-Condensed-Bold-Oblique.ttf"));
                    dynamicEntity.setDynamicText(item.getDisplayCode(), tp, "Number");
                    SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                    // Once the animation carries the code, the plain price and name texts are
                    // hidden so the code is not shown twice.
                    holder.binding.priceText.setVisibility(View.GONE);
                    holder.binding.nameText.setVisibility(View.GONE);
                    holder.binding.svgaEffect.setVisibility(View.VISIBLE);
                    holder.binding.svgaEffect.setImageDrawable(drawable);
                    holder.binding.svgaEffect.startAnimation();
                }
            }, null);
        }
    }

    /**
     * binding is null when the inflated view has no R.id.root, and every binding method checks for
     * this first.
     */
    public static class AudienceViewHolder extends BaseViewHolder {
        @Nullable
        private final ItemAudienceBinding binding;

        public AudienceViewHolder(View view) {
            super(view);
            this.binding = view.findViewById(R.id.root) == null ? null : ItemAudienceBinding.bind(view);
        }
    }

}
