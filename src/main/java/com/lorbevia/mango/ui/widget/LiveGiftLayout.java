/*
 * Hosts three gift animation players (MP4, WebP and SVGA) inflated through a view binding, and
 * keeps an animating flag in step with their start and end callbacks. All constructors funnel into
 * the three-argument one, which inflates the layout into this view and only then registers the
 * listeners, because bindListeners reads the binding.
 */
package com.lorbevia.mango.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.lorbevia.mango.databinding.LiveGiftLayoutBinding;

public class LiveGiftLayout extends RelativeLayout {

    private LiveGiftLayoutBinding binding;

    /**
     * 动画正在执行
     */
    private boolean animating;

    public LiveGiftLayout(final Context context) {
        this(context, null);
    }

    public LiveGiftLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveGiftLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToParent true, the layout's root becomes a child of this RelativeLayout;
        // binding must be assigned here before bindListeners runs.
        binding = LiveGiftLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        bindListeners();
    }

    private void bindListeners() {
        if (null != binding) {
            binding.mp4GiftView.setOnAnimEndListener(new Mp4GiftSingleView.OnAnimEndListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onEnd() {
                    // Whichever of the three players finishes clears the flag; in this class only
                    // the SVGA player's onStart sets it back to true.
                    animating = false;
                }
            });
            binding.webpGiftView.setOnAnimEndListener(new WebpSingleView.AnimEndListener() {
                @Override
                public void onAnimEnd() {
                    animating = false;
                }
            });
            binding.svgaGiftView.setOnAnimEndListener(new GiftSvgaSingleView.AnimEndListener() {
                @Override
                public void onAnimEnd() {
                    animating = false;
                }

                @Override
                public void onStart() {
                    animating = true;
                }
            });
        }
    }
}
