/*
 * Builds Glide image requests from a set of display options and sends the results to an ImageView,
 * a bitmap callback or a view background. The nested Builder collects the options, and build()
 * copies them into a new ImageLoader through private setters, so a loader's options do not change
 * after it is built. load() and fetchBitmap() turn those options into the same RequestOptions,
 * with blur taking precedence over every shape option, while the static methods ignore the
 * options. Each entry point first checks that the context is present and is not a destroyed
 * activity and that the url is not empty, and returns without loading otherwise.
 */
package com.lorbevia.mango.loader.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.tools.BitmapUtils;
import com.lorbevia.mango.util.BitmapUtils2;
import com.lorbevia.mango.util.ScreenUtils2;
import com.lorbevia.mango.util.Logger;

import java.io.File;

/**
 * A util class for image loading.
 */
public class ImageLoader {

    /**
     * Passed to Glide.with for every request. When it is an activity, Glide ties the requests to
     * that activity's lifecycle, and the guards refuse to load once the activity is destroyed.
     */
    private final Context context;
    /**
     * A value above zero in either blur field turns on the blur pipeline in load() and
     * fetchBitmap(), which then ignores the circle, fit, crop and corner options.
     */
    private int blurRadius;
    private int blurSampling;
    private boolean circleCrop;
    private boolean centerCrop;
    private boolean fitCenter;
    /**
     * Zero or less means square corners. Above zero, it selects one of the rounded transforms,
     * together with cornerType, and is passed to that transform as given.
     */
    private int cornerRadius;
    private CornerPosition cornerType;
    /**
     * Null means no placeholder is set on the request. These fields are Integer rather than int so
     * that either resource id can be left unset.
     */
    private Integer placeholderResId;
    private Integer errorResId;
    /**
     * The size is applied only when both width and height are above zero; otherwise Glide sizes
     * the load from the target.
     */
    private int overrideWidth;
    private int overrideHeight;
    /**
     * The Builder only ever sets BITMAP, so this is either BITMAP or null. Null, like any value
     * other than FILE or BITMAP, takes the default drawable path with cross-fade.
     */
    private ImageSourceType sourceType;
    /**
     * Only be called by the Builder class.
     *
     * @param context The context
     */
    private ImageLoader(Context context) {
        this.context = context;
    }

    private void setOverrideSize(int width, int height) {
        this.overrideWidth = width;
        this.overrideHeight = height;
    }

    private void setPlaceholderResId(Integer placeholderResId) {
        this.placeholderResId = placeholderResId;
    }

    private void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    private void setSourceType(ImageSourceType sourceType) {
        this.sourceType = sourceType;
    }

    private void setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
    }

    private void setBlurSampling(int blurSampling) {
        this.blurSampling = blurSampling;
    }

    private void setCenterCrop(boolean centerCrop) {
        this.centerCrop = centerCrop;
    }

    private void setFitCenter(boolean fitCenter) {
        this.fitCenter = fitCenter;
    }

    private void setCircleCrop(boolean circleCrop) {
        this.circleCrop = circleCrop;
    }

    private void setCornerType(CornerPosition cornerType) {
        this.cornerType = cornerType;
    }

    private void setErrorResId(Integer errorResId) {
        this.errorResId = errorResId;
    }

    /**
     * Load image into the ImageView.
     *
     * @param url       The url
     * @param imageView The ImageView
     */
    public void load(String url, ImageView imageView) {
        // Returns with no request for an empty url, a null view or context, or a destroyed
        // activity; canLoadInto logs the missing-input case.
        if (!canLoadInto(url, imageView)) {
            return;
        }

        // The return values of the option calls below are discarded, so each call relies on a new,
        // unlocked RequestOptions changing itself in place.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.dontAnimate();
        // For example, override(200, 0) leaves the size to Glide, since both sides must be
        // positive.
        if (overrideWidth > 0 && overrideHeight > 0) {
            requestOptions.override(overrideWidth, overrideHeight);
        }

        // Blur wins over every shape flag. The image is center-cropped first and then blurred, and
        // sampling is raised to at least 1, so blur(25, 0) becomes radius 25 with sampling 1.
        if (blurSampling > 0 || blurRadius > 0) {
            requestOptions.transform(
                    new MultiTransformation<>(
                            new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                            new jp.wasabeef.glide.transformations.BlurTransformation(blurRadius, Math.max(blurSampling, 1))
                    )
            );
        } else {
            // Shape flags are checked in a fixed order: circle, then fitCenter, then centerCrop,
            // then the default. If both defaultOptions() and centerCrop() are set, fitCenter
            // applies and centerCrop is ignored.
            if (circleCrop) {
                requestOptions.transform(new CircleBorderTransform());
            } else if (fitCenter) {
                // A positive corner radius replaces the plain scaling call with a transform that
                // also rounds the corners chosen by cornerType.
                if (cornerRadius > 0) {
                    requestOptions.transform(new FitCenterRoundedCornersTransform(cornerRadius, cornerType));
                } else {
                    requestOptions.centerInside();
                }
            } else if (centerCrop) {
                if (cornerRadius > 0) {
                    requestOptions.transform(new RoundedCornersTransform(cornerRadius, cornerType));
                } else {
                    requestOptions.centerCrop();
                }
            } else {
                // Reached when no shape flag is set. With a radius,
                // CenterCropRoundedCornersTransform is used; without one, the image is scaled with
                // fitCenter.
                if (cornerRadius > 0) {
                    requestOptions.transform(new CenterCropRoundedCornersTransform(cornerRadius, cornerType));
                } else {
                    requestOptions.fitCenter();
                }
            }
        }

        if (null != placeholderResId) {
            requestOptions.placeholder(placeholderResId);
        }

        if (null != errorResId) {
            requestOptions.error(errorResId);
        }

        // This cross-fade factory is used only by the default drawable branch below; the file and
        // bitmap branches load without a transition.
        DrawableCrossFadeFactory diskCacheStrategy = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
        // The source type chooses the Glide resource class: FILE loads the url as a File into the
        // view, and BITMAP decodes it as a Bitmap.
        if (ImageSourceType.FILE == sourceType) {
            Glide.with(context)
                    .asFile()
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
        } else if (ImageSourceType.BITMAP == sourceType) {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .transition(DrawableTransitionOptions.withCrossFade(diskCacheStrategy))
                    .into(imageView);
        }
    }

    /**
     * Load image to the bitmap callback.
     *
     * @param url       The url
     * @param callback  The callback
     */
    public void fetchBitmap(String url, BitmapCallback callback) {
        // Like load(), stops without any request when the url is empty, the context is null, or
        // the context is a destroyed activity.
        if (!canLoad(context, url)) {
            return;
        }

        // The options are built exactly as in load(), so a change to one method's option chain has
        // to be repeated in the other to keep the two consistent.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.dontAnimate();
        if (overrideWidth > 0 && overrideHeight > 0) {
            requestOptions.override(overrideWidth, overrideHeight);
        }

        if (blurSampling > 0 || blurRadius > 0) {
            requestOptions.transform(
                    new MultiTransformation<>(
                            new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                            new jp.wasabeef.glide.transformations.BlurTransformation(blurRadius, Math.max(blurSampling, 1))
                    )
            );
        } else {
            if (circleCrop) {
                requestOptions.transform(new CircleBorderTransform());
            } else if (fitCenter) {
                if (cornerRadius > 0) {
                    requestOptions.transform(new FitCenterRoundedCornersTransform(cornerRadius, cornerType));
                } else {
                    requestOptions.centerInside();
                }
            } else if (centerCrop) {
                if (cornerRadius > 0) {
                    requestOptions.transform(new RoundedCornersTransform(cornerRadius, cornerType));
                } else {
                    requestOptions.centerCrop();
                }
            } else {
                if (cornerRadius > 0) {
                    requestOptions.transform(new CenterCropRoundedCornersTransform(cornerRadius, cornerType));
                } else {
                    requestOptions.fitCenter();
                }
            }
        }

        if (null != placeholderResId) {
            requestOptions.placeholder(placeholderResId);
        }

        if (null != errorResId) {
            requestOptions.error(errorResId);
        }

        // The result is always decoded as a Bitmap, whatever sourceType holds, and is delivered
        // through a SimpleTarget instead of a view.
        Glide.with(context).asBitmap().load(url)
                .apply(requestOptions).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // A null callback drops the bitmap. Unlike loadBitmap, this method does
                        // not check the activity state again when the bitmap arrives.
                        if (callback != null) {
                            callback.onBitmapLoaded(resource);
                        }
                    }
                });
    }

    /**
     * Load image to the bitmap callback.
     *
     * @param context  The context
     * @param url      The url
     * @param callback The callback
     */
    public static void loadBitmap(Context context, String url, BitmapCallback callback) {
        // This method is static, so none of a built loader's options apply; the context is passed
        // in and checked here.
        if (!canLoad(context, url)) {
            return;
        }

        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // canLoad is checked a second time at delivery. A bitmap that arrives
                        // after the activity was destroyed, or when the callback is null, is
                        // dropped.
                        if (callback != null && canLoad(context, url)) {
                            callback.onBitmapLoaded(resource);
                        }
                    }
                });
    }

    /**
     * Load thumbnail for specific url
     *
     * @param context  The context
     * @param url      The url
     * @param callback The callback
     */
    public static void loadThumbnail(Context context, String url, BitmapCallback callback) {
        if (!canLoad(context, url)) {
            return;
        }

        // Decodes at a fixed 90 by 90 size, which is the only option applied.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(90, 90)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (callback != null && canLoad(context, url)) {
                            callback.onBitmapLoaded(resource);
                        }
                    }

                    // The target keeps no reference to the bitmap it delivered, so there is
                    // nothing to release when Glide clears the load.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * Load background with specific url
     *
     * @param url  The url of the image to load
     * @param view The target view
     */
    public void loadBackground(String url, View view) {
        if (!canLoad(context, url)) {
            return;
        }

        // The url is fetched as a File rather than decoded by Glide, and the background bitmap is
        // made from that file in the callback.
        Glide.with(context)
                .asFile()
                .load(url)
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        // The file is decoded by BitmapUtils.getBitmapByDensityDpi with 480. A
                        // null result leaves the view's background as it was.
                        Bitmap bitmap = BitmapUtils.getBitmapByDensityDpi(480, resource);
                        if (null != bitmap) {
                            view.setBackground(BitmapUtils2.toDrawable(context, bitmap));
                        }
                    }
                });
    }

    /**
     * Preload image at the screen size.
     *
     * @param url the image url.
     */
    public void preload(String url) {
        // Only the url and context are checked here, and a missing value is logged.
        if (TextUtils.isEmpty(url) || null == context) {
            Logger.logError("ImageLoader", "Context and url can't be null");
            return;
        }

        // Fills Glide's caches for the url at the screen width and height from ScreenUtils2,
        // without any target.
        Glide.with(context).load(url).preload(ScreenUtils2.getScreenWidth(context), ScreenUtils2.getScreenHeight(context));
    }

    /**
     * Clear memory cache.
     */
    public static void clearMemory(Context context) {
        // Glide.get returns the app-wide Glide instance, so this clears memory-cached images for
        // every caller. Glide requires clearMemory to be called on the main thread.
        Glide.get(context).clearMemory();
    }

    /**
     * trim memory cache by level.
     *
     * @param level  The level
     */
    public static void trimMemory(Context context, int level) {
        // The level is passed to Glide unchanged, and Glide trims its memory caches according to
        // it.
        Glide.get(context).trimMemory(level);
    }

    private static boolean isActivityDestroyed(Activity activity) {
        // Logs each destroyed activity it finds, so a refused load leaves a log entry even where
        // canLoad otherwise returns silently.
        if (activity.isDestroyed()) {
            Logger.logError("ImageLoader", "Activity is destroyed");
            return true;
        }

        return false;
    }

    private static boolean canLoad(Context context, String url) {
        // An empty or null url, or a null context, fails silently here, unlike canLoadInto, which
        // logs the problem.
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }

        // Any Activity, including a FragmentActivity, passes only while it is not destroyed. Other
        // contexts, such as the application, always pass.
        if (context instanceof FragmentActivity) {
            return !isActivityDestroyed((FragmentActivity) context);
        } else if (context instanceof Activity) {
            return !isActivityDestroyed((Activity) context);
        } else {
            return true;
        }
    }

    private boolean canLoadInto(String url, ImageView imageView) {
        // Applies the same rules as canLoad plus a non-null ImageView, and logs an error when an
        // input is missing.
        if (TextUtils.isEmpty(url) || null == imageView || null == context) {
            Logger.logError("ImageLoader", "Context, url and imageView can't be null");
            return false;
        }

        if (context instanceof FragmentActivity) {
            return !isActivityDestroyed((FragmentActivity) context);
        } else if (context instanceof Activity) {
            return !isActivityDestroyed((Activity) context);
        } else {
            return true;
        }
    }

    /**
     * The callback for url to bitmap.
     */
    public interface BitmapCallback{
        /**
         * Called with the decoded bitmap once it is ready. The targets in this class do not
         * override onLoadFailed, so this is not called when a load fails.
         */
        void onBitmapLoaded(Bitmap bitmap);
    }

    /**
     * The builder class for ImageLoader.
     */
    public static class Builder {

        /**
         * These fields mirror those of ImageLoader and hold their defaults (zero, false or null)
         * until a builder method sets them.
         */
        private final Context context;
        private int blurRadius;
        private int blurSampling;
        private boolean circleCrop;
        private boolean centerCrop;
        private boolean fitCenter;
        private int cornerRadius;
        private CornerPosition cornerType;
        private Integer placeholderResId;
        private Integer errorResId;
        private int overrideWidth;
        private int overrideHeight;
        private ImageSourceType sourceType;

        /**
         * The constructor with Context.
         *
         * @param context The context
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Blur the image.
         *
         * @param radius   The blur radius
         * @param sampling The blur sampling
         * @return The builder
         */
        public Builder blur(int radius, int sampling) {
            // A value above zero in either argument turns blur on for the built loader and
            // overrides every shape option.
            this.blurRadius = radius;
            this.blurSampling = sampling;
            return this;
        }

        /**
         * Let the ImageView crop to circle.
         *
         * @return The builder
         */
        public Builder circleCrop() {
            // Flags are only ever set to true. A builder has no way to clear one, so reusing a
            // builder keeps every earlier choice.
            this.circleCrop = true;
            return this;
        }

        /**
         * Let the ImageView crop in center.
         *
         * @return The builder
         */
        public Builder centerCrop() {
            this.centerCrop = true;
            return this;
        }

        /**
         * Round the corners of the ImageView.
         *
         * @param cornerRadius The corner radius
         * @return The builder
         */
        public Builder roundedCorners(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            // Sets both the radius and the ALL corner type; a later roundedCornersOfType call
            // replaces both.
            this.cornerType = CornerPosition.ALL;
            return this;
        }

        /**
         * Round the corners of the specific position of the ImageView.
         *
         * @param cornerRadius The corner radius
         * @param cornerType   The corner type
         * @return The builder
         */
        public Builder roundedCornersOfType(int cornerRadius, CornerPosition cornerType) {
            this.cornerRadius = cornerRadius;
            this.cornerType = cornerType;
            return this;
        }

        /**
         * Set the placeholder image resource id.
         *
         * @param drawableRes The drawable res
         * @return The builder
         */
        public Builder placeholder(@DrawableRes Integer drawableRes) {
            // Passing null leaves the loader with no placeholder.
            this.placeholderResId = drawableRes;
            return this;
        }

        /**
         * Set the error image resource id.
         *
         * @param drawableRes The drawable res
         * @return The builder
         */
        public Builder error(@DrawableRes Integer drawableRes) {
            this.errorResId = drawableRes;
            return this;
        }

        /**
         * Set the override size of the image to load.
         *
         * @param width  The width
         * @param height The height
         * @return The builder
         */
        public Builder override(int width, int height) {
            // Both sides must be above zero for load() and fetchBitmap() to use the size.
            this.overrideWidth = width;
            this.overrideHeight = height;
            return this;
        }

        /**
         * Set the source type is bitmap.
         *
         * @return The builder
         */
        public Builder asBitmap() {
            // This is the only builder method that sets sourceType, so a built loader never has
            // the FILE source type.
            this.sourceType = ImageSourceType.BITMAP;
            return this;
        }

        /**
         * Fit the image inside the ImageView.
         *
         * @return The builder
         */
        public Builder defaultOptions() {
            // Sets fitCenter. In load(), circleCrop still takes precedence if both are set.
            this.fitCenter = true;
            return this;
        }

        /**
         * Build the ImageLoader
         *
         * @return The ImageLoader
         */
        public ImageLoader build() {
            // Each call creates a new loader from the builder's current values, so several loaders
            // can be built from one builder.
            ImageLoader imageLoader = new ImageLoader(this.context);
            imageLoader.setSourceType(this.sourceType);
            imageLoader.setBlurRadius(this.blurRadius);
            imageLoader.setBlurSampling(this.blurSampling);
            imageLoader.setCircleCrop(this.circleCrop);
            imageLoader.setCenterCrop(this.centerCrop);
            imageLoader.setFitCenter(this.fitCenter);
            imageLoader.setCornerRadius(this.cornerRadius);
            imageLoader.setCornerType(this.cornerType);
            imageLoader.setPlaceholderResId(this.placeholderResId);
            imageLoader.setErrorResId(this.errorResId);
            imageLoader.setOverrideSize(this.overrideWidth, this.overrideHeight);
            return imageLoader;
        }
    }
}
