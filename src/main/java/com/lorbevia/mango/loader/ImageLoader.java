/*
 * Wraps Glide behind a loader configured once through Builder. build() copies the builder's
 * settings into a new ImageLoader through private setters. load() turns those fields into
 * RequestOptions and picks one of three Glide request chains by resource type. Each load first
 * checks the url, the view and the context, and skips an Activity that is already destroyed.
 * Static helpers trim or clear Glide's memory and fetch a Bitmap for a callback without an
 * ImageView.
 */
package com.lorbevia.mango.loader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.lorbevia.mango.util.Logger;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 加载类, 请使用Builder来创建 {@link ImageLoader}
 * eg.
 * new ImageLoader.Builder(context).asBitmap().build().load(url, imageView);
 */
public class ImageLoader {

    private static final String TAG = "ImageLoader";
    private Context mContext;
    /**
     * Null when the builder set no type; load() then takes its default drawable branch.
     */
    private ResourceType mResourceType;
    // 是否是圆形裁剪
    private boolean mCircleCrop;
    // 是否是填充(无拉伸)裁剪
    private boolean mFitCenter;
    // 是否是中心裁剪
    private boolean mCenterCrop;
    // 是否是保持原图大小等比缩放裁剪
    private boolean mCenterInside;
    // 圆角大小
    private int mRadius;
    // 圆角类型
    private CornerType mCornerType;
    // 模糊值
    private int mBlurSampling;
    // 模糊半径
    private int mBlurRadius;
    // 占位图
    private Integer mPlaceholder;
    // 错误占位图
    private Integer mErrorPlaceholder;

    /**
     * Private, so instances come only from Builder.build().
     */
    private ImageLoader(Context context) {
        this.mContext = context;
    }

    private void setResourceType(ResourceType resourceType) {
        this.mResourceType = resourceType;
    }

    private void setBlurRadius(int blurRadius) {
        this.mBlurRadius = blurRadius;
    }

    private void setBlurSampling(int blurSampling) {
        this.mBlurSampling = blurSampling;
    }

    private void setFitCenter(boolean fitCenter) {
        this.mFitCenter = fitCenter;
    }

    private void setCircleCrop(boolean circleCrop) {
        this.mCircleCrop = circleCrop;
    }

    private void setCenterCrop(boolean centerCrop) {
        this.mCenterCrop = centerCrop;
    }

    private void setCenterInside(boolean centerInside) {
        this.mCenterInside = centerInside;
    }

    private void setRadius(int radius) {
        this.mRadius = radius;
    }

    private void setCornerType(CornerType mCornerType) {
        this.mCornerType = mCornerType;
    }

    private void setPlaceholder(Integer placeholder) {
        this.mPlaceholder = placeholder;
    }

    private void setErrorPlaceholder(Integer errorPlaceholder) {
        this.mErrorPlaceholder = errorPlaceholder;
    }

    /**
     * Warms Glide's caches for url without an ImageView. It ignores the loader's crop, blur and
     * placeholder settings, and unlike load() it does not check whether the Activity is destroyed.
     */
    public void preload(String url) {
        if (TextUtils.isEmpty(url) || mContext == null) {
            Logger.logError(TAG, "Context and url can't be null");
            return;
        }
        Glide.with(mContext).load(url).preload();
    }

    public void load(String url, ImageView imageView) {
        if (!canLoad(url, imageView)) {
            return;
        }
        // Fresh options are built from the fields on every call, so one loader can load many urls
        // with the same settings.
        RequestOptions requestOptions = new RequestOptions();
        // dontAnimate also stops GIF animation, so a GIF request does not set it.
        if (ResourceType.GIF != mResourceType) {
            requestOptions.dontAnimate();
        }
        // Shape settings exclude each other and are checked in this order: blur, circle,
        // centerInside, centerCrop, then fit center. The first match wins, and the radius counts
        // only in the last three. For example, blurSampling(8, 0) gives BlurTransformation(8, 1)
        // after a center crop, even if circleCrop(true) was also set.
        if (mBlurSampling > 0 || mBlurRadius > 0) {
            requestOptions.transform(new MultiTransformation(new CenterCrop(), new BlurTransformation(mBlurRadius, Math.max(mBlurSampling, 1))));
        } else if (mCircleCrop) {
            requestOptions.circleCrop();
        } else if (mCenterInside) {
            // Rounded-corner transforms are used only for a positive radius; zero or a negative
            // value falls back to the plain scale option.
            if (mRadius > 0) {
                requestOptions.transforms(new RoundCenterInside(mRadius, mCornerType));
            } else {
                requestOptions.centerInside();
            }
        } else if (mCenterCrop) {
            if (mRadius > 0) {
                requestOptions.transforms(new RoundCenterCrop(mRadius, mCornerType));
            } else {
                requestOptions.centerCrop();
            }
        } else {
            // Reached when no crop flag is set, so fit center is the default scaling.
            if (mRadius > 0) {
                requestOptions.transforms(new RoundFitCenter(mRadius, mCornerType));
            } else {
                requestOptions.fitCenter();
            }
        }
        if (mPlaceholder != null) {
            requestOptions.placeholder(mPlaceholder);
        }
        if (mErrorPlaceholder != null) {
            requestOptions.error(mErrorPlaceholder);
        }
        // Only the default branch below uses this cross-fade.
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();

        // FILE and BITMAP skip the cross-fade. GIF and an unset type both take the default
        // drawable path, so GIF is not forced to decode as animated; only GIF plays an animated
        // GIF, as the others set dontAnimate.
        if (ResourceType.FILE == mResourceType) {
            Glide.with(mContext).load(url).apply(requestOptions).into(imageView);
        } else if (ResourceType.BITMAP == mResourceType) {
            Glide.with(mContext).asBitmap().load(url).apply(requestOptions).into(imageView);
        } else {
            Glide.with(mContext).load(url).apply(requestOptions).transition(DrawableTransitionOptions.withCrossFade(factory)).into(imageView);
        }
    }

    /**
     * Returns false for an empty url, a null view or context, or an Activity context that is
     * already destroyed. A non-Activity context, such as the application, always passes.
     */
    private boolean canLoad(String url, ImageView imageView) {
        if (TextUtils.isEmpty(url) || imageView == null || mContext == null) {
            Logger.logError(TAG, "Context, url and imageView can't be null");
            return false;
        }
        if (mContext instanceof FragmentActivity) {
            return !isDestroyed((FragmentActivity) mContext);
        } else if (mContext instanceof Activity) {
            return !isDestroyed((Activity) mContext);
        }
        return true;
    }

    /**
     * Logs before returning true, so a skipped load shows up in the log.
     */
    private boolean isDestroyed(Activity activity) {
        if (activity.isDestroyed()) {
            Logger.logError(TAG, "Activity is destroyed");
            return true;
        }
        return false;
    }


    /**
     * Static copy of isDestroyed for the static loadBitmap path, which has no instance.
     */
    private static boolean destroyed(Activity activity) {
        if (activity.isDestroyed()) {
            Logger.logError(TAG, "Activity is destroyed");
            return true;
        }
        return false;
    }

    /**
     * Passes the level straight to Glide, which shrinks its memory cache and bitmap pool to match
     * it.
     */
    public static void trimMemory(Context context, int level) {
        Glide.get(context).trimMemory(level);
    }

    /**
     * Empties Glide's memory cache and bitmap pool; Glide requires this call on the main thread.
     */
    public static void clearMemory(Context context) {
        Glide.get(context).clearMemory();
    }

    /**
     * Decodes url to a Bitmap and hands it to listener. No loader settings apply here. Failures
     * and rejected input never reach the listener, and with a null listener the load still runs.
     */
    public static void loadBitmap(Context context, String url, OnBitmapLoadListener listener) {
        if (!canLoad(context, url)) {
            return;
        }
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (listener != null) {
                    listener.onBitmapLoaded(resource);
                }
            }
        });
    }

    /**
     * Same rules as the instance canLoad, except that empty input returns false without logging.
     */
    private static boolean canLoad(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        if (context instanceof FragmentActivity) {
            return !destroyed((FragmentActivity) context);
        } else if (context instanceof Activity) {
            return !destroyed((Activity) context);
        }
        return true;
    }


    public interface OnBitmapLoadListener {
        void onBitmapLoaded(Bitmap bitmap);
    }

    /**
     * Collects settings through chained setters. Anything not set keeps the Java default: false, 0
     * or null.
     */
    public static class Builder {
        private Context mContext;
        private ResourceType mResourceType;
        private boolean mCircleCrop;
        private boolean mFitCenter;
        private boolean mCenterCrop;
        private boolean mCenterInside;
        private int mRadius;
        private CornerType mCornerType;
        private int mBlurSampling;
        private int mBlurRadius;
        private Integer mPlaceholder;
        private Integer mErrorPlaceholder;

        public Builder(Context context) {
            this.mContext = context;
        }

        /**
         * The as methods share one field, so the last one called wins.
         */
        public Builder asBitmap() {
            this.mResourceType = ResourceType.BITMAP;
            return this;
        }

        public Builder asDrawable() {
            this.mResourceType = ResourceType.DRAWABLE;
            return this;
        }

        public Builder asGif() {
            this.mResourceType = ResourceType.GIF;
            return this;
        }

        /**
         * The first argument is the blur radius and the second the sampling; either one above zero
         * turns blur on.
         */
        public Builder blurSampling(int blurRadius, int blurSampling) {
            this.mBlurRadius = blurRadius;
            this.mBlurSampling = blurSampling;
            return this;
        }

        public Builder asFile() {
            this.mResourceType = ResourceType.FILE;
            return this;
        }

        public Builder fitCenter(boolean fitCenter) {
            this.mFitCenter = fitCenter;
            return this;
        }

        public Builder circleCrop(boolean enable) {
            this.mCircleCrop = enable;
            return this;
        }

        public Builder centerCrop(boolean enable) {
            this.mCenterCrop = enable;
            return this;
        }

        public Builder centerInside(boolean enable) {
            this.mCenterInside = enable;
            return this;
        }

        /**
         * Rounds all four corners.
         */
        public Builder radius(int radius) {
            this.mRadius = radius;
            this.mCornerType = CornerType.ALL;
            return this;
        }

        public Builder radius(int radius, CornerType cornerType) {
            this.mRadius = radius;
            this.mCornerType = cornerType;
            return this;
        }

        /**
         * Passing null removes a placeholder set earlier.
         */
        public Builder placeholder(@DrawableRes Integer placeholder) {
            this.mPlaceholder = placeholder;
            return this;
        }

        public Builder errorPlaceholder(@DrawableRes Integer errorPlaceholder) {
            this.mErrorPlaceholder = errorPlaceholder;
            return this;
        }

        /**
         * Copies the current settings into a new loader, so later builder changes do not affect
         * loaders already built.
         */
        public ImageLoader build() {
            ImageLoader loader = new ImageLoader(mContext);
            loader.setResourceType(mResourceType);
            loader.setBlurRadius(mBlurRadius);
            loader.setBlurSampling(mBlurSampling);
            loader.setFitCenter(mFitCenter);
            loader.setCircleCrop(mCircleCrop);
            loader.setCenterCrop(mCenterCrop);
            loader.setCenterInside(mCenterInside);
            loader.setRadius(mRadius);
            loader.setCornerType(mCornerType);
            loader.setPlaceholder(mPlaceholder);
            loader.setErrorPlaceholder(mErrorPlaceholder);
            return loader;
        }

    }
}
