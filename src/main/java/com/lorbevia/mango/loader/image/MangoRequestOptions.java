/*
 * A RequestOptions subclass whose overrides return MangoRequestOptions, so chained option calls
 * keep that type. Each override calls the superclass and casts. The cast holds because the
 * superclass returns this object or, after autoClone, a clone, and clone keeps the runtime class.
 * MangoRequestManager.setRequestOptions wraps plain RequestOptions in one of these through apply.
 */
package com.lorbevia.mango.loader.image;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;

public final class MangoRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {
    @CheckResult
    @NonNull
    @Override
    public MangoRequestOptions diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        // Chooses which of the source data and the transformed resource Glide writes to the disk
        // cache.
        return (MangoRequestOptions) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestOptions dontAnimate() {
        // Removes any transition when the result is shown.
        return (MangoRequestOptions) super.dontAnimate();
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestOptions downsample(@NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
        return (MangoRequestOptions) super.downsample(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestOptions error(@DrawableRes int resId) {
        return (MangoRequestOptions) super.error(resId);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestOptions fitCenter() {
        // Scales the image to fit entirely within the target, keeping its aspect ratio; as a
        // required transformation it fails on types it cannot handle.
        return (MangoRequestOptions) super.fitCenter();
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestOptions format(@NonNull com.bumptech.glide.load.DecodeFormat format) {
        // Sets the preferred Bitmap config; MangoGlideModule sets PREFER_RGB_565 in its defaults.
        return (MangoRequestOptions) super.format(format);
    }

    @NonNull
    @Override
    public MangoRequestOptions lock() {
        super.lock();
        // After lock, modifying calls throw unless autoClone is enabled; the same object is
        // returned.
        return (MangoRequestOptions) this;
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestOptions optionalCenterCrop() {
        // Applied only when the resource type supports it; other types are skipped instead of
        // failing.
        return (MangoRequestOptions) super.optionalCenterCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestOptions optionalCenterInside() {
        return (MangoRequestOptions) super.optionalCenterInside();
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestOptions optionalCircleCrop() {
        return (MangoRequestOptions) super.optionalCircleCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestOptions override(int overrideWidth) {
        // override(300) requests a 300x300 target.
        return (MangoRequestOptions) super.override(overrideWidth);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestOptions override(int overrideWidth, int overrideHeight) {
        return (MangoRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestOptions placeholder(@DrawableRes int drawableResId) {
        return (MangoRequestOptions) super.placeholder(drawableResId);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestOptions priority(@NonNull com.bumptech.glide.Priority priority) {
        return (MangoRequestOptions) super.priority(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> MangoRequestOptions set(@NonNull com.bumptech.glide.load.Option<Y> option,
                                      @NonNull Y value) {
        return (MangoRequestOptions) super.set(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestOptions signature(@NonNull com.bumptech.glide.load.Key key) {
        return (MangoRequestOptions) super.signature(key);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        // 0.25 on an 800x400 target loads at 200x100.
        return (MangoRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (MangoRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        // Registers the transformation as required, unlike the optional variants.
        return (MangoRequestOptions) super.transform(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestOptions disallowHardwareConfig() {
        // The same setting MangoGlideModule puts into its default options: keeps decoded bitmaps
        // out of Bitmap.Config.HARDWARE.
        return (MangoRequestOptions) super.disallowHardwareConfig();
    }

    @SafeVarargs
    @CheckResult
    @Override
    @Deprecated
    @NonNull
    public final MangoRequestOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        // Combines the transformations to run one after another in argument order. It is final
        // because Java allows @SafeVarargs only on final, static or private methods and on
        // constructors.
        return (MangoRequestOptions) super.transform(transformations);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestOptions useAnimationPool(boolean isRequired) {
        return (MangoRequestOptions) super.useAnimationPool(isRequired);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestOptions apply(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> other) {
        // Values set on other take precedence over those already on this object.
        return (MangoRequestOptions) super.apply(other);
    }

    @NonNull
    @Override
    public MangoRequestOptions autoClone() {
        // From now on every modifying call works on and returns a copy, leaving this object
        // unchanged; that is why results may differ from this.
        return (MangoRequestOptions) super.autoClone();
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestOptions centerCrop() {
        // Scales the image to fill the target and crops the overflow, as a required
        // transformation.
        return (MangoRequestOptions) super.centerCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestOptions centerInside() {
        // Scales the image down only when it is larger than the target, keeping its aspect ratio.
        return (MangoRequestOptions) super.centerInside();
    }

    @CheckResult
    @Override
    public MangoRequestOptions clone() {
        // The copy starts unlocked, so it can be modified even when this object is locked.
        return (MangoRequestOptions) super.clone();
    }

    @NonNull
    @CheckResult
    @Override
    public MangoRequestOptions decode(@NonNull Class<?> resourceClass) {
        // Sets the resource class the decode must produce.
        return (MangoRequestOptions) super.decode(resourceClass);
    }
}
