package com.lorbevia.mango.loader.image;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.load.m;

/**
 * Overrides only narrow return types so chains stay MangoRequestBuilder. Generic casts are
 * unchecked at runtime, so a wrong TranscodeType would not fail here but later, where the result
 * is used.
 */
public class MangoRequestBuilder<TranscodeType> extends com.bumptech.glide.i<TranscodeType> implements
        Cloneable {

    /**
     * Package-private, so only classes in this package can create builders.
     */
    MangoRequestBuilder(
            @NonNull com.bumptech.glide.c_2 glide,
            @NonNull com.bumptech.glide.j requestManager,
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> p0(
            @Nullable com.bumptech.glide.p.f<TranscodeType> requestListener) {
        return (MangoRequestBuilder<TranscodeType>) super.p0(requestListener);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> a(@NonNull com.bumptech.glide.p.a<?> other) {
        return (MangoRequestBuilder<TranscodeType>) super.a(other);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> e() {
        return (MangoRequestBuilder<TranscodeType>) super.e();
    }

    @CheckResult
    @Override
    public MangoRequestBuilder<TranscodeType> clone() {
        return (MangoRequestBuilder<TranscodeType>) super.clone();
    }

    @NonNull
    @CheckResult
    @Override
    public MangoRequestBuilder<TranscodeType> g(@NonNull Class<?> resourceClass) {
        return (MangoRequestBuilder<TranscodeType>) super.g(resourceClass);
    }

    @NonNull
    @CheckResult
    @Override
    public MangoRequestBuilder<TranscodeType> i(@NonNull com.bumptech.glide.load.engine.j diskCacheStrategy) {
        return (MangoRequestBuilder<TranscodeType>) super.i(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> k(@NonNull com.bumptech.glide.load.resource.bitmap.l strategy) {
        return (MangoRequestBuilder<TranscodeType>) super.k(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> l(@DrawableRes int resourceId) {
        return (MangoRequestBuilder<TranscodeType>) super.l(resourceId);
    }

    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> w0(
            @Nullable com.bumptech.glide.i<TranscodeType> thumbnailRequest) {
        return (MangoRequestBuilder<TranscodeType>) super.w0(thumbnailRequest);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> x0(Object o) {
        return (MangoRequestBuilder<TranscodeType>) super.x0(o);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> F0(
            @DrawableRes @Nullable @RawRes Integer resourceId) {
        return (MangoRequestBuilder<TranscodeType>) super.F0(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> G0(@Nullable Object model) {
        return (MangoRequestBuilder<TranscodeType>) super.G0(model);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> H0(@Nullable String string) {
        return (MangoRequestBuilder<TranscodeType>) super.H0(string);
    }

    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> R() {
        super.R();
        // Returns this itself rather than the superclass result, so the cast cannot fail.
        return (MangoRequestBuilder<TranscodeType>) this;
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> S() {
        return (MangoRequestBuilder<TranscodeType>) super.S();
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> T() {
        return (MangoRequestBuilder<TranscodeType>) super.T();
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> U() {
        return (MangoRequestBuilder<TranscodeType>) super.U();
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> X(int size) {
        return (MangoRequestBuilder<TranscodeType>) super.X(size);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> Y(int width, int height) {
        return (MangoRequestBuilder<TranscodeType>) super.Y(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> Z(@DrawableRes int resId) {
        return (MangoRequestBuilder<TranscodeType>) super.Z(resId);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> a0(@NonNull com.bumptech.glide.h priority) {
        return (MangoRequestBuilder<TranscodeType>) super.a0(priority);
    }

    /**
     * Y ties the value's type to the option's type at compile time.
     */
    @CheckResult
    @NonNull
    @Override
    public <Y> MangoRequestBuilder<TranscodeType> f0(@NonNull com.bumptech.glide.load.h
                                                             <Y> option, @NonNull Y value) {
        return (MangoRequestBuilder<TranscodeType>) super.f0(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> g0(@NonNull com.bumptech.glide.load.f key) {
        return (MangoRequestBuilder<TranscodeType>) super.g0(key);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> h0(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (MangoRequestBuilder<TranscodeType>) super.h0(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> i0(boolean skipMemoryCache) {
        return (MangoRequestBuilder<TranscodeType>) super.i0(skipMemoryCache);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> L0(@Nullable com.bumptech.glide.i<TranscodeType> thumbnailRequest) {
        return (MangoRequestBuilder<TranscodeType>) super.L0(thumbnailRequest);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> j0(@NonNull m<Bitmap> transformation) {
        return (MangoRequestBuilder<TranscodeType>) super.j0(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> M0(@NonNull com.bumptech.glide.k<?, ? super TranscodeType>
                                                         transitionOptions) {
        return (MangoRequestBuilder<TranscodeType>) super.M0(transitionOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<TranscodeType> o0(boolean isRequired) {
        return (MangoRequestBuilder<TranscodeType>) super.o0(isRequired);
    }
}
