/*
 * Hosts the video, animated-image and SVGA gift players from one inflated layout and tracks in
 * isAnimating whether one of them is running. Each player's end callback clears the flag. Only the
 * SVGA player sets it on start; the video player's start callback leaves it unchanged.
 */
package com.lorbevia.mango.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.lorbevia.mango.databinding.LiveGiftLayoutBinding;

public class PartyGiftLayout extends RelativeLayout {

    private LiveGiftLayoutBinding binding;
    private boolean isAnimating; // 动画是否在执行

    public PartyGiftLayout(Context context) {
        this(context, null);
    }

    public PartyGiftLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PartyGiftLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = LiveGiftLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        bindAnimListeners();
    }

    private void bindAnimListeners() {
        if (binding != null) {
            binding.mp4GiftView.setOnAnimEndListener(new Mp4GiftSingleView.OnAnimEndListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onEnd() {
                    // The video view also calls onEnd from hide after a failed download, so the
                    // flag clears on that path as well.
                    isAnimating = false;
                }
            });

            binding.webpGiftView.setOnAnimEndListener(new WebpSingleView.AnimEndListener() {
                @Override
                public void onAnimEnd() {
                    isAnimating = false;
                }
            });

            binding.svgaGiftView.setOnAnimEndListener(new GiftSvgaSingleView.AnimEndListener() {
                @Override
                public void onAnimEnd() {
                    isAnimating = false;
                }
                @Override
                public void onStart() {
                    isAnimating = true;
                }
            });
        }
    }

}
