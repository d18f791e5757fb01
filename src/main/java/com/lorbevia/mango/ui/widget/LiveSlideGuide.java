/*
 * Shows a swipe guide: it inflates its layout, sets the tip text's font from an app asset and
 * decodes an SVGA gesture animation from assets, starting it on the image view once parsing
 * completes. Parse errors are ignored, leaving the view without the animation.
 */
package com.lorbevia.mango.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mango.R;

public class LiveSlideGuide extends FrameLayout {

    public LiveSlideGuide(@NonNull Context context) {
        this(context, null);
    }

    public LiveSlideGuide(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveSlideGuide(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = inflate(context, R.layout.layout_live_slide_guide, this);
        TextView tipsTv = view.findViewById(R.id.tv_tips);
        SVGAImageView svgaImageView = view.findViewById(R.id.svga_view);

        // The font file is read from assets each time a guide is built; createFromAsset throws if
        // that asset is absent.
        tipsTv.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/D-DIN-Bold.otf"));

        SVGAParser svgaParser = new SVGAParser(context);
        svgaParser.decodeFromAssets("svga/live_slide_gesture.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                // The parse callback may run after the constructor has returned, so it checks the
                // captured view before setting the drawable and starting playback.
                if (svgaImageView != null) {
                    SVGADrawable integer = new SVGADrawable(videoItem);
                    svgaImageView.setImageDrawable(integer);
                    svgaImageView.startAnimation();
                }
            }

            @Override
            public void onError() {

            }
        });
    }
}
