/*
 * A round avatar with a headbox frame drawn over it and a status label, inflated from
 * view_audio_avatar. setImages loads the headbox through loadSvgaOrImage and the avatar through
 * loadAvatarImage. A headbox URL ending in .svga is decoded asynchronously by this view's
 * SVGAParser and played as an animation; any other URL is loaded as an image into the same
 * SVGAImageView. requestedUrl and imageUrl together decide whether a decode result that arrives
 * late may still replace the headbox on screen. setHeadboxSize and setBorderSize give the two
 * round layouts their size and corner radius.
 */
package com.lorbevia.mango.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mango.R;
import com.lorbevia.mango.loader.image.ImageLoader;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AudioAvatarView extends ConstraintLayout {

    private SVGAImageView svgaImage;
    private AppCompatImageView avatarImage;

    private CircleRelativeLayout borderLayout;
    private RoundConstraintLayout headboxLayout;

    private AppCompatTextView statusText;

    private SVGAParser svgaParser;
    /**
     * The context passed to the constructor, used for inflating the layout and for building
     * ImageLoaders.
     */
    private Context context;

    public AudioAvatarView(Context context) {
        this(context, null);
    }

    public AudioAvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        initParser();
    }

    private void initParser() {
        svgaParser = new SVGAParser(getContext());
    }

    private void initViews() {
        // Inflating with this as the root attaches the layout's children directly to this view.
        View view = inflate(context, R.layout.view_audio_avatar, this);
        AppCompatImageView imageView = view.findViewById(R.id.ivAudioAvatarLevelFrame);
        borderLayout = view.findViewById(R.id.flAudioAvatarBorderLayout);
        headboxLayout = view.findViewById(R.id.clAudioAvatarHeadboxLayout);
        avatarImage = view.findViewById(R.id.ivAudioAvatar);
        AppCompatImageView stateImage = view.findViewById(R.id.ivAudioAvatarState);
        statusText = view.findViewById(R.id.tvAudioAvatarStatus);
        svgaImage = view.findViewById(R.id.svgaIvAudioAvatarHeadbox);
        RelativeLayout audioUserHeadBox = view.findViewById(R.id.auduioUserHeadBox);
        SVGAImageView svgaAudioUserHeadBox = view.findViewById(R.id.svgaauduioUserHeadBox);
        AppCompatImageView talkAnimatorUserHeadBox = view.findViewById(R.id.talkAnimatorUserHeadBox);
        AppCompatImageView talkAnimatorYellowStar = view.findViewById(R.id.talkAnimatorYellowStar);
        AppCompatImageView ivRedSmlAudioAvatar = view.findViewById(R.id.ivRedSmlAudioAvatar);
        AppCompatImageView ivAudioAvatarCrown = view.findViewById(R.id.ivAudioAvatarCrown);
    }

    /**
     * 设置头像框大小
     */
    public void setHeadboxSize(int size) {
        // Width and height both become size and the radius half of it, so the corners form a
        // circle. For example, size 120 gives radius 60. Integer division makes size 121 give 60
        // as well.
        ViewGroup.LayoutParams params = headboxLayout.getLayoutParams();
        params.width = size;
        params.height = size;
        headboxLayout.setRadius(size / 2);
        headboxLayout.setBackgroundColor(Color.TRANSPARENT);
        headboxLayout.invalidate();
    }

    /**
     * 设置边框宽度，高度自适应
     */
    public void setBorderSize(int size) {
        // Only the width is fixed; the height follows the content. The radius is still half the
        // width, so the shape is round only when the content is as tall as size.
        ViewGroup.LayoutParams params = borderLayout.getLayoutParams();
        params.width = size;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        borderLayout.setRadius(size / 2);
        borderLayout.setBackgroundColor(Color.TRANSPARENT);
        borderLayout.invalidate();
    }

    public void setImages(String headbox, String avatar) {
        loadSvgaOrImage(headbox);
        loadAvatarImage(avatar);
    }

    public void loadAvatarImage(String avatar) {
        // A null or empty avatar leaves the image already shown in avatarImage. A load falls back
        // to the default drawable both while pending and on failure.
        if (!TextUtils.isEmpty(avatar)) {
            ImageLoader.Builder builder = new ImageLoader.Builder(context);
            builder.placeholder(R.drawable.defaultemainfemale);
            builder.error(R.drawable.defaultemainfemale);
            builder.circleCrop();
            ImageLoader loader = builder.build();
            loader.load(avatar, avatarImage);
        }
    }

    /**
     * URL of the headbox currently applied: set at once for a plain image, set on completion for
     * an SVGA, and null after an empty URL.
     */
    private String imageUrl;

    /**
     * Headbox url most recently passed to loadSvgaOrImage. Decode results for other urls are
     * dropped.
     */
    private String requestedUrl;

    public void loadSvgaOrImage(final String url) {
        // Recorded before anything else, so a decode still running for an older URL sees the
        // change. Example: a.svga is requested, then b.png; when a.svga completes, requestedUrl is
        // b.png, and the result is dropped.
        requestedUrl = url;
        if (TextUtils.isEmpty(url)) {
            // Clearing imageUrl means that, if the same .svga URL is requested later, its result
            // is applied again rather than dropped as already shown.
            imageUrl = null;
            svgaImage.setVisibility(INVISIBLE);
        } else if (url.endsWith(".svga")) {
            URL parseUrl = null;
            try {
                parseUrl = new URL(url);
            } catch (MalformedURLException e) {
                // A malformed URL only prints a stack trace. Visibility is left unchanged, so the
                // previous headbox stays on screen.
                e.printStackTrace();
            }
            if (parseUrl != null) {
                svgaParser.decodeFromURL(parseUrl, new SVGAParser.ParseCompletion() {

                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                        // A result for the url already on screen, or for a url no longer
                        // requested, is dropped so the current headbox is not replaced.
                        if (!url.equals(requestedUrl) || url.equals(imageUrl)) {
                            return;
                        }
                        // imageUrl changes only here, once the animation is actually applied, so a
                        // failed decode leaves it pointing at the last shown headbox.
                        imageUrl = url;
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        svgaImage.setVisibility(VISIBLE);
                        svgaImage.setImageDrawable(drawable);
                        svgaImage.startAnimation();
                    }

                    @Override
                    public void onError() {
                        // Only an error for the URL still requested hides the headbox; errors for
                        // older URLs are ignored.
                        if (!url.equals(requestedUrl)) {
                            return;
                        }
                        svgaImage.setVisibility(INVISIBLE);
                    }
                }, new SVGAParser.PlayCallback() {
                    @Override
                    public void onPlay(@NonNull List<? extends File> list) {

                    }
                });
            }
        } else {
            // A plain image is marked as shown immediately, and the view is made visible before
            // the load finishes.
            imageUrl = url;
            svgaImage.setVisibility(VISIBLE);
            ImageLoader loader = new ImageLoader.
                    Builder(getContext()).
                    build();
            loader.load(url, svgaImage);
        }
    }

    public void setStatusColor(@ColorInt int color) {
        // Colours the label's background, not its text.
        statusText.setBackgroundColor(color);
    }

    public void setStatusText(String text) {
        statusText.setText(text);
    }

}
