/*
 * A square avatar with an optional ring and a headbox on top. An inset inner frame holds a ring
 * view and the avatar image, and an SVGAImageView filling the whole view shows the headbox.
 * Headboxes can come from .svga URLs (decoded asynchronously and played), other image URLs, asset
 * names or a resource. Every headbox change bumps headboxGeneration, so URL decode results that
 * arrive after a later change are dropped. setAvatarBorder hides the ring and removes the avatar's
 * margins whenever a headbox is given, and onMeasure keeps the height equal to the width.
 */
package com.lorbevia.mango.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mango.R;
import com.lorbevia.mango.loader.image.CircleBorderTransform;
import com.lorbevia.mango.loader.image.ImageLoader;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AvatarView extends FrameLayout {

    private final FrameLayout frameLayout;
    private final AppCompatImageView avatarImage;
    private final SVGAImageView svgaImage;
    private final View borderView;
    /**
     * Margin around the avatar inside the inner frame, which leaves a band of that width where
     * borderView shows as a ring.
     */
    private final int borderWidth;
    // Bumped on every headbox change; an SVGA result from an older change is dropped.
    private int headboxGeneration;

    public AvatarView(@NonNull Context context) {
        this(context, null, 0);
    }

    public AvatarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // defStyleAttr is passed so a default style from the theme applies to the attributes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.AvatarView,
                defStyleAttr,
                0);
        Drawable avatar = typedArray.getDrawable(R.styleable.AvatarView_avImage);
        // The inset applies only to the inner frame; the headbox is not inset. Example: in a 100
        // px view with inset 10, the inner frame is 80 px and the headbox 100 px.
        int frameInset = (int) typedArray.getDimension(R.styleable.AvatarView_avFrameInset, 0);
        borderWidth = (int) typedArray.getDimension(R.styleable.AvatarView_avRingWidth, 0);
        Drawable border = typedArray.getDrawable(R.styleable.AvatarView_avRing);
        typedArray.recycle();

        frameLayout = new FrameLayout(context);
        LayoutParams frameLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        frameLayoutParams.setMargins(frameInset, frameInset, frameInset, frameInset);
        addView(frameLayout, frameLayoutParams);

        borderView = new View(context);
        borderView.setBackground(border);
        frameLayout.addView(borderView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        avatarImage = new AppCompatImageView(context);
        LayoutParams avatarLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Example: an 80 px inner frame with borderWidth 4 gives a 72 px avatar inside a 4 px
        // ring.
        avatarLayoutParams.setMargins(borderWidth, borderWidth, borderWidth, borderWidth);
        avatarImage.setImageDrawable(avatar);
        frameLayout.addView(avatarImage, avatarLayoutParams);

        svgaImage = new SVGAImageView(context);
        ViewGroup.LayoutParams headboxLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Added last, so it draws above the avatar and the ring.
        addView(svgaImage, headboxLayoutParams);
    }

    /**
     * 设置头像圈
     *
     * @param border 边框URL
     */
    private void setAvatarBorder(String border) {
        // Without a headbox, the ring is shown only when borderWidth is above 0. With a headbox,
        // the ring is hidden and the avatar fills the inner frame.
        if (TextUtils.isEmpty(border)) {
            // The cast holds because the avatar was added with FrameLayout params, which are
            // MarginLayoutParams.
            MarginLayoutParams params = (MarginLayoutParams) avatarImage.getLayoutParams();
            if (borderWidth == 0) {
                borderView.setVisibility(INVISIBLE);
                params.setMargins(0, 0, 0, 0);
            } else {
                borderView.setVisibility(VISIBLE);
                params.setMargins(borderWidth, borderWidth, borderWidth, borderWidth);
            }
            // The margins were changed in place, so a new layout pass must be requested.
            avatarImage.requestLayout();
        } else {
            borderView.setVisibility(INVISIBLE);
            MarginLayoutParams params = (MarginLayoutParams) avatarImage.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            avatarImage.requestLayout();
        }
    }

    /**
     * 设置头像：设置无边框头像
     *
     * @param avatar 头像URL
     */
    public void setAvatar(String avatar) {
        // A null border hides the headbox and leaves the ring as borderWidth allows.
        setAvatarWithBorder(null, avatar);
    }

    /**
     * 设置头像圈和头像
     *
     * @param border 头像圈URL
     * @param avatar 头像URL
     */
    public void setAvatarWithBorder(String border, String avatar) {
        // The headbox load, the ring and the avatar are independent. The ring depends only on
        // whether border is empty, not on whether the headbox loads.
        loadSvgaAvatar(border);
        setAvatarBorder(border);
        loadAvatarImage(avatar);
    }

    /**
     * 设置头像圈和头像 为svga/png
     *
     * @param border 头像圈URL
     * @param avatar 头像URL
     */
    public void setImageAvatarWithBorder(String border, String avatar) {
        // Like setAvatarWithBorder, except that a non-SVGA headbox and the avatar are loaded
        // directly with Glide.
        loadImageAvatar(border);
        setAvatarBorder(border);
        loadAvatarGlide(avatar);
    }

    public void setAvatarResource(int resId) {
        avatarImage.setImageResource(resId);
    }

    /**
     * 设置头像
     *
     * @param avatar 头像URL
     */
    public void loadAvatarImage(String avatar) {
        // A null or empty avatar leaves the current image in place.
        if (!TextUtils.isEmpty(avatar)) {
            ImageLoader.Builder builder = new ImageLoader.Builder(getContext());
            builder.placeholder(R.drawable.background);
            builder.error(R.drawable.background);
            builder.circleCrop();
            ImageLoader loader = builder.build();
            loader.load(avatar, avatarImage);
        }
    }

    /**
     * 使用Glide加载头像
     *
     * @param avatar 头像URL
     */
    public void loadAvatarGlide(String avatar) {
        if (!TextUtils.isEmpty(avatar)) {
            // Glide.with(view) ties the request to the view's lifecycle. The image is decoded at
            // 72×72 px whatever the view's size, then circle-transformed, with no fade-in.
            Glide.with(avatarImage)
                    .load(avatar)
                    .override(72, 72)
                    .apply(new RequestOptions()
                            .transform(new CircleBorderTransform())
                            .placeholder(R.drawable.background)
                            .error(R.drawable.background)
                            .dontAnimate()
                    )
                    .into(avatarImage);
        }
    }

    /**
     * 设置头像圈
     *
     * @param avatarBorder 头像圈URL
     */
    public void loadSvgaAvatar(String avatarBorder) {
        // Each call builds its own parser. Results arrive asynchronously and are applied only if
        // no later headbox change has been made.
        final int generation = ++headboxGeneration;
        // An empty border hides the headbox. The generation is still bumped, so a pending decode
        // cannot show it again. Example: a.svga gets generation 1, then "" gets 2; a's completion
        // sees 1 ≠ 2 and is dropped.
        if (TextUtils.isEmpty(avatarBorder)) {
            svgaImage.setVisibility(INVISIBLE);
        } else if (avatarBorder.endsWith(".svga")) {
            URL url = null;
            try {
                url = new URL(avatarBorder);
            } catch (MalformedURLException e) {
                // A malformed URL changes nothing visible; only the generation bump stops older
                // decodes from applying.
                e.printStackTrace();
            }
            if (url != null) {
                SVGAParser svgaParser = new SVGAParser(getContext());
                svgaParser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                        if (generation != headboxGeneration) {
                            return;
                        }
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        svgaImage.setVisibility(VISIBLE);
                        svgaImage.setImageDrawable(drawable);
                        svgaImage.startAnimation();
                    }

                    @Override
                    public void onError() {
                        if (generation != headboxGeneration) {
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
            // A plain image is loaded at once. Its generation bump makes any pending SVGA decode
            // drop its result instead of replacing this one.
            svgaImage.setVisibility(VISIBLE);
            ImageLoader loader = new ImageLoader.
                    Builder(getContext()).
                    build();
            loader.load(avatarBorder, svgaImage);
        }
    }

    /**
     * 加载 头像圈 svg png
     *
     * @param avatar 头像圈URL
     */
    public void loadImageAvatar(String avatar) {
        // The same generation scheme as loadSvgaAvatar, so the two methods also cancel each
        // other's pending results.
        final int generation = ++headboxGeneration;
        if (TextUtils.isEmpty(avatar)) {
            svgaImage.setVisibility(INVISIBLE);
        } else if (avatar.endsWith(".svga")) {
            URL url = null;
            try {
                url = new URL(avatar);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            if (url != null) {
                SVGAParser svgaParser = new SVGAParser(getContext());
                svgaParser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                        if (generation != headboxGeneration) {
                            return;
                        }
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        svgaImage.setVisibility(VISIBLE);
                        svgaImage.setImageDrawable(drawable);
                        svgaImage.startAnimation();
                    }

                    @Override
                    public void onError() {
                        if (generation != headboxGeneration) {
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
            svgaImage.setVisibility(VISIBLE);
                // The plain headbox image is decoded at 90×90 px.
                Glide.with(svgaImage)
                        .load(avatar)
                        .override(90, 90)
                        .into(svgaImage);
        }
    }

    /**
     * 设置头像圈资源并加载头像
     *
     * @param resourceId 头像圈资源ID
     * @param avatar     头像URL
     */
    public void setResourceAvatar(int resourceId, String avatar) {
        // The headbox is made visible, since an earlier call may have hid svgaImage.
        headboxGeneration++;
        svgaImage.setVisibility(VISIBLE);
        svgaImage.setImageResource(resourceId);
        loadAvatarImage(avatar);
    }

    /**
     * 使用SVGA加载头像圈和头像
     *
     * @param border 头像圈名称
     * @param avatar 头像URL
     */
    public void setSvgaAvatar(String border, String avatar) {
        loadSvga(border);
        loadAvatarImage(avatar);
    }

    /**
     * 使用SVGA加载头像圈
     *
     * @param border 头像圈名称
     */
    public void loadSvga(String border) {
        // The bump makes pending URL decodes drop their results. This asset decode's own callbacks
        // do not check the generation, so its result is applied whenever it arrives.
        headboxGeneration++;
        SVGAParser svgaParser = new SVGAParser(getContext());
        // border is an asset file name, not a URL.
        svgaParser.decodeFromAssets(border, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                svgaImage.setVisibility(VISIBLE);
                svgaImage.setImageDrawable(drawable);
                svgaImage.startAnimation();
            }

            @Override
            public void onError() {
                svgaImage.setVisibility(INVISIBLE);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (svgaImage != null) {
            // Stops the headbox animation while the view is off-window.
            svgaImage.stopAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so the view always comes out square.
        // Example: width exactly 80 with height wrap_content measures as 80×80.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    /**
     * Headbox (border) and avatar together, as setAvatarWithBorder.
     */
    public void load(String border, String avatar) {
        // Identical to setAvatarWithBorder, including its ring handling.
        setAvatarWithBorder(border, avatar);
    }
}
