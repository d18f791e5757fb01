package com.lorbevia.mango.loader.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.p;
import com.opensource.svgaplayer.t;

import java.io.File;

/**
 * Request manager whose builders and options are the Mango subclasses, so chains keep those types
 * end to end.
 */
public class MangoRequestManager extends com.bumptech.glide.j {

    public MangoRequestManager(
            @NonNull com.bumptech.glide.c_2 glide, @NonNull com.bumptech.glide.manager.l lifecycle,
            @NonNull p treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @CheckResult
    @Override
    public <ResourceType> MangoRequestBuilder<ResourceType> b(@NonNull Class<ResourceType> resourceClass) {
        // The casts in i, j, k, l, r, s and t hold only if the superclass creates its builders
        // through this method.
        return new MangoRequestBuilder<>(a, this, resourceClass, b);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<Bitmap> i() {
        return (MangoRequestBuilder<Bitmap>) super.i();
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<Drawable> j() {
        return (MangoRequestBuilder<Drawable>) super.j();
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<File> k() {
        return (MangoRequestBuilder<File>) super.k();
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<GifDrawable> l() {
        return (MangoRequestBuilder<GifDrawable>) super.l();
    }

    @CheckResult
    @NonNull
    public MangoRequestBuilder<t> asSvga() {
        // Built through b, so the result is a MangoRequestBuilder before the SVGA plugin receives
        // it.
        MangoRequestBuilder<t> builder = b(t.class);
        com.opensource.svgaplayer.glideplugin.t.a(builder);
        return (MangoRequestBuilder<t>) builder;
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<Drawable> r(
            @DrawableRes @Nullable @RawRes Integer resourceId) {
        return (MangoRequestBuilder<Drawable>) super.r(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<Drawable> s(@Nullable Object model) {
        return (MangoRequestBuilder<Drawable>) super.s(model);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<Drawable> t(@Nullable String string) {
        return (MangoRequestBuilder<Drawable>) super.t(string);
    }

    @Override
    protected void y(@NonNull com.bumptech.glide.p.g options) {
        // Options that are not already MangoRequestOptions are passed through a on a new
        // MangoRequestOptions, so super.y only ever receives MangoRequestOptions.
        if (options instanceof MangoRequestOptions) {
            super.y(options);
        } else {
            super.y(new MangoRequestOptions().a(options));
        }
    }
}
