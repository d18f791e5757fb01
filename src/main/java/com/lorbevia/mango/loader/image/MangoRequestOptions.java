package com.lorbevia.mango.loader.image;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.m;

/**
 * Each override only narrows the return type so chained calls keep this type. The casts hold only
 * while the superclass returns this object or a clone of it.
 */
public final class MangoRequestOptions extends com.bumptech.glide.p.g implements Cloneable {
    @CheckResult
    @NonNull
    @Override
    public MangoRequestOptions i(@NonNull com.bumptech.glide.load.engine.j strategy) {
        return (MangoRequestOptions) super.i(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestOptions j() {
        return (MangoRequestOptions) super.j();
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestOptions k(@NonNull com.bumptech.glide.load.resource.bitmap.l strategy) {
        return (MangoRequestOptions) super.k(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestOptions l(@DrawableRes int resId) {
        return (MangoRequestOptions) super.l(resId);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestOptions m() {
        return (MangoRequestOptions) super.m();
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestOptions n(@NonNull com.bumptech.glide.load.b_2 format) {
        return (MangoRequestOptions) super.n(format);
    }

    @NonNull
    @Override
    public MangoRequestOptions R() {
        // Returns this itself, so the cast can never fail.
        super.R();
        return (MangoRequestOptions) this;
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestOptions S() {
        return (MangoRequestOptions) super.S();
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestOptions T() {
        return (MangoRequestOptions) super.T();
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestOptions U() {
        return (MangoRequestOptions) super.U();
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestOptions X(int overrideWidth) {
        return (MangoRequestOptions) super.X(overrideWidth);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestOptions Y(int overrideWidth, int overrideHeight) {
        return (MangoRequestOptions) super.Y(overrideWidth, overrideHeight);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestOptions Z(@DrawableRes int drawableResId) {
        return (MangoRequestOptions) super.Z(drawableResId);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestOptions a0(@NonNull com.bumptech.glide.h priority) {
        return (MangoRequestOptions) super.a0(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> MangoRequestOptions f0(@NonNull com.bumptech.glide.load.h<Y> option,
                                      @NonNull Y value) {
        return (MangoRequestOptions) super.f0(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestOptions g0(@NonNull com.bumptech.glide.load.f key) {
        return (MangoRequestOptions) super.g0(key);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestOptions h0(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (MangoRequestOptions) super.h0(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestOptions i0(boolean skipMemoryCache) {
        return (MangoRequestOptions) super.i0(skipMemoryCache);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestOptions j0(@NonNull m<Bitmap> transformation) {
        return (MangoRequestOptions) super.j0(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestOptions h() {
        return (MangoRequestOptions) super.h();
    }

    @SafeVarargs
    @CheckResult
    @Override
    @Deprecated
    @NonNull
    public final MangoRequestOptions n0(@NonNull m<Bitmap>... transformations) {
        return (MangoRequestOptions) super.n0(transformations);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestOptions o0(boolean isRequired) {
        return (MangoRequestOptions) super.o0(isRequired);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestOptions a(@NonNull com.bumptech.glide.p.a<?> other) {
        return (MangoRequestOptions) super.a(other);
    }

    @NonNull
    @Override
    public MangoRequestOptions b() {
        return (MangoRequestOptions) super.b();
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestOptions c() {
        return (MangoRequestOptions) super.c();
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestOptions d() {
        return (MangoRequestOptions) super.d();
    }

    /**
     * Relies on Cloneable and clone keeping the runtime class, so the copy is still a
     * MangoRequestOptions.
     */
    @CheckResult
    @Override
    public MangoRequestOptions clone() {
        return (MangoRequestOptions) super.clone();
    }

    @NonNull
    @CheckResult
    @Override
    public MangoRequestOptions g(@NonNull Class<?> resourceClass) {
        return (MangoRequestOptions) super.g(resourceClass);
    }
}
