/*
 * Shows a one-shot banner for a lucky-box gift. showGift fills in styled text and the sender's
 * avatar, then starts a chain of view animations in which each stage is started from the previous
 * stage's end callback. The box panel pops from zero to 130% and settles to full size, while the
 * second panel, hidden until then, pops to 120% and settles. The whole root then fades out over
 * one second after a 1.5 second pause. When the fade ends both panels are made invisible and the
 * completion listener is called, so setOnLuckyBoxAnimLister must be called before showGift.
 */
package com.lorbevia.mango.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorbevia.mango.data.im.payload.live.LiveGift;
import com.lorbevia.mango.data.im.payload.live.LuckBox;
import com.lorbevia.mango.R;
import com.lorbevia.mango.databinding.LuckyBoxAnimBinding;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.util.DensityUtils;

public class LuckyBoxAnimView extends ConstraintLayout {
    /**
     * Kept from construction so showGift can read the format string and build the image loader.
     */
    private Context context;
    private LuckyBoxAnimBinding binding;
    private OnCompletedListener listener;
    /**
     * Only the entry stage is a field; the later stages are locals reached through the listener
     * chain that starts here.
     */
    private ScaleAnimation scaleInAnim;

    public LuckyBoxAnimView(Context context) {
        this(context, null, 0);
    }

    public LuckyBoxAnimView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public LuckyBoxAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        inflateBinding(context);
        initAnimations();
    }

    private void initAnimations() {
        // Scales from nothing to 130% around the view's centre. fillAfter keeps the 1.3 scale
        // after the 330 ms run, so the settle stage starts from that size without a jump.
        scaleInAnim = new ScaleAnimation(
                0, 1.3f,
                0, 1.3f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleInAnim.setDuration(330);
        scaleInAnim.setRepeatMode(Animation.RESTART);
        // A repeat count of zero gives a single run, so the RESTART mode set on every stage has no
        // visible effect.
        scaleInAnim.setRepeatCount(0);
        scaleInAnim.setFillAfter(true);

        ScaleAnimation scaleDownAnim = new ScaleAnimation(
                1.3f, 1,
                1.3f, 1,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleDownAnim.setDuration(330);
        scaleDownAnim.setRepeatMode(Animation.RESTART);
        scaleDownAnim.setRepeatCount(0);
        scaleDownAnim.setFillAfter(true);

        ScaleAnimation scaleSmallInAnim = new ScaleAnimation(
                0, 1.2f,
                0, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleSmallInAnim.setDuration(330);
        scaleSmallInAnim.setRepeatMode(Animation.RESTART);
        scaleSmallInAnim.setRepeatCount(0);
        scaleSmallInAnim.setFillAfter(true);

        ScaleAnimation scaleSmallDownAnim = new ScaleAnimation(
                1.2f, 1f,
                1.2f, 1,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleSmallDownAnim.setDuration(330);
        scaleSmallDownAnim.setRepeatMode(Animation.RESTART);
        scaleSmallDownAnim.setRepeatCount(0);
        scaleSmallDownAnim.setFillAfter(true);

        // Fades the root from opaque to transparent. The 1500 ms start offset holds the finished
        // banner on screen before the 1000 ms fade, and fillAfter keeps it transparent until the
        // animation is cleared.
        AlphaAnimation fadeAnim = new AlphaAnimation(1, 0);
        fadeAnim.setDuration(1000);
        fadeAnim.setStartOffset(1500);
        fadeAnim.setRepeatMode(Animation.RESTART);
        fadeAnim.setRepeatCount(0);
        fadeAnim.setFillAfter(true);

        scaleInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The second panel is hidden so only the box shows at first; it becomes visible
                // when its own pop-in starts.
                binding.boxPanel.setVisibility(VISIBLE);
                binding.animPanel.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Both stages start together, so the box settles while the second panel pops in,
                // and each takes 330 ms.
                binding.boxPanel.startAnimation(scaleDownAnim);
                binding.animPanel.startAnimation(scaleSmallInAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        scaleDownAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing drops the filled-after transform; the final scale is 1, so nothing
                // visibly changes.
                binding.boxPanel.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        scaleSmallInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                binding.animPanel.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.animPanel.startAnimation(scaleSmallDownAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        scaleSmallDownAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.animPanel.clearAnimation();
                // The fade runs on the root, so text, avatar and both panels fade together. It is
                // started about 990 ms after showGift (three 330 ms stages), and its offset puts
                // the visible fade at roughly 2.5 to 3.5 seconds.
                binding.getRoot().startAnimation(fadeAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        fadeAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing removes the filled-after zero alpha so the root is opaque again for the
                // next showGift, while the hidden panels keep the view blank until then.
                binding.getRoot().clearAnimation();
                binding.boxPanel.setVisibility(INVISIBLE);
                binding.animPanel.setVisibility(INVISIBLE);
                // Called without a null check, so a listener has to be set before any chain
                // reaches this point.
                listener.onCompleted();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void inflateBinding(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The inflated layout is attached directly as this view's child.
        binding = LuckyBoxAnimBinding.inflate(inflater, this, true);
    }

    /**
     * Returns without animating when the gift has no lucky box. Otherwise the user name, box name
     * and price are passed to the format string in that order.
     */
    public void showGift(LiveGift gift) {
        LuckBox box = gift.getRGift();
        if (box == null) {
            return;
        }
        String name = gift.getUser().getName();
        String desc = box.getGName();
        String price = String.valueOf(box.getPrice());
        String template = context.getString(R.string.lucky_box_anim_format);
        String content = String.format(template, name, desc, price);
        // Spans are placed at the first occurrence of each value after the previous value in the
        // formatted text. For
        // example, a 3-character desc found at index 10 gives descEnd 13, and the span covers
        // 10..12.
        int nameBegin = content.indexOf(name);
        // Searching from after the name keeps the span off a box name that also appears inside the
        // user's name. For example, with name "Ann Rose" and desc "Rose", a search from 0 would
        // tint part of the name.
        int descBegin = content.indexOf(desc, nameBegin + name.length());
        int descEnd = descBegin + desc.length();
        // Starting at descEnd likewise keeps the price span off digits that occur earlier in the
        // name or description.
        int priceBegin = content.indexOf(price, descEnd);
        int priceEnd = priceBegin + price.length();

        // 部分字段的样式需要单独更改
        SpannableString info = new SpannableString(content);
        // The box name and price share the pink colour, and only the price is also enlarged.
        // AbsoluteSizeSpan with a single int takes pixels, so the 20 goes through dp2px first.
        info.setSpan(new ForegroundColorSpan(Color.parseColor("#FF78DB")), descBegin, descEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        info.setSpan(new ForegroundColorSpan(Color.parseColor("#FF78DB")), priceBegin, priceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        info.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(20)), priceBegin, priceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.boxText.setText(info);

        ImageLoader.Builder builder = new ImageLoader.Builder(context);
        builder.placeholder(R.drawable.bg_placeholder_circle);
        builder.error(R.drawable.ic_avatar_default);
        builder.circleCrop();
        builder.build().load(gift.getUser().getAvatar(), binding.boxIcon);

        // Everything after this stage is driven by the listeners set in initAnimations.
        binding.boxPanel.startAnimation(scaleInAnim);
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnLuckyBoxAnimLister(OnCompletedListener listener) {
        this.listener = listener;
    }

    public interface OnCompletedListener {
        void onCompleted();
    }
}
