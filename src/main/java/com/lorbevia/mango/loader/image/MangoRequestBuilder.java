/*
 * Narrows the return types of Glide's RequestBuilder so that chained calls keep returning
 * MangoRequestBuilder. Every override calls the superclass method and casts the result. The cast
 * holds because those methods return either this builder or a clone of it, and clone keeps the
 * runtime class. @CheckResult marks calls whose result must be used, since a call may act on a
 * copy rather than on this builder.
 */
package com.lorbevia.mango.loader.image;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.load.Transformation;

public class MangoRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> implements
        Cloneable {

    /**
     * Only code in this package can construct a builder; MangoRequestManager.as does so with the
     * manager's Glide instance and context.
     */
    MangoRequestBuilder(
            @NonNull com.bumptech.glide.Glide glide,
            @NonNull com.bumptech.glide.RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> addListener(
            @Nullable com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        // Adds to the listeners already set, unlike listener(...), which replaces them.
        return (MangoRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> apply(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> other) {
        // Merges the given options into this builder; values set on other take precedence over
        // those already here.
        return (MangoRequestBuilder<TranscodeType>) super.apply(other);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> circleCrop() {
        return (MangoRequestBuilder<TranscodeType>) super.circleCrop();
    }

    @CheckResult
    @Override
    public MangoRequestBuilder<TranscodeType> clone() {
        // The copy is independent, so changing it leaves this builder as it was.
        return (MangoRequestBuilder<TranscodeType>) super.clone();
    }

    @NonNull
    @CheckResult
    @Override
    public MangoRequestBuilder<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        return (MangoRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @NonNull
    @CheckResult
    @Override
    public MangoRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
        return (MangoRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> downsample(@NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
        return (MangoRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
        return (MangoRequestBuilder<TranscodeType>) super.error(resourceId);
    }

    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> error(
            @Nullable com.bumptech.glide.RequestBuilder<TranscodeType> thumbnailRequest) {
        // The error request runs only when the primary request fails.
        return (MangoRequestBuilder<TranscodeType>) super.error(thumbnailRequest);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> error(Object o) {
        return (MangoRequestBuilder<TranscodeType>) super.error(o);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> load(
            @DrawableRes @Nullable @RawRes Integer resourceId) {
        // Takes a drawable or raw resource id as the model.
        return (MangoRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> load(@Nullable Object model) {
        return (MangoRequestBuilder<TranscodeType>) super.load(model);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (MangoRequestBuilder<TranscodeType>) super.load(string);
    }

    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> lock() {
        super.lock();
        // After lock, mutating calls throw unless autoClone is enabled. this is returned directly
        // because locking does not create a new object.
        return (MangoRequestBuilder<TranscodeType>) this;
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> optionalCenterCrop() {
        // Optional transformations apply only when the resource type can be transformed; other
        // types are skipped rather than failing the load.
        return (MangoRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> optionalCenterInside() {
        return (MangoRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (MangoRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> override(int size) {
        // Requests a square target; override(300) is the same as override(300, 300).
        return (MangoRequestBuilder<TranscodeType>) super.override(size);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> override(int width, int height) {
        return (MangoRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> placeholder(@DrawableRes int resId) {
        return (MangoRequestBuilder<TranscodeType>) super.placeholder(resId);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> priority(@NonNull com.bumptech.glide.Priority priority) {
        return (MangoRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> MangoRequestBuilder<TranscodeType> set(@NonNull com.bumptech.glide.load.Option
                                                             <Y> option, @NonNull Y value) {
        // Stores one typed Option value, which decoders and encoders can read during the load.
        return (MangoRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> signature(@NonNull com.bumptech.glide.load.Key key) {
        // The key is mixed into the cache keys, so changing it makes Glide treat the load as a
        // different cache entry.
        return (MangoRequestBuilder<TranscodeType>) super.signature(key);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        // Scales the target size; 0.5 on a 400x200 target loads at 200x100.
        return (MangoRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (MangoRequestBuilder<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> thumbnail(@Nullable com.bumptech.glide.RequestBuilder<TranscodeType> thumbnailRequest) {
        // The thumbnail request runs in parallel and is shown until the main request completes.
        return (MangoRequestBuilder<TranscodeType>) super.thumbnail(thumbnailRequest);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        // The transformation is required, so a resource type it cannot handle fails the load
        // instead of being skipped.
        return (MangoRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> transition(@NonNull com.bumptech.glide.TransitionOptions<?, ? super TranscodeType>
                                                         transitionOptions) {
        // Controls the animation used when the loaded resource is shown.
        return (MangoRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> useAnimationPool(boolean isRequired) {
        return (MangoRequestBuilder<TranscodeType>) super.useAnimationPool(isRequired);
    }
}
