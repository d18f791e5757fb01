/*
 * Narrows Glide's RequestManager so that request-building calls hand back the project's
 * GlideRequest type instead of the base RequestBuilder. Only as() constructs a GlideRequest. The
 * as, load and download overrides call the superclass, which builds its request through the
 * overridden as(), so their casts hold. Stored default options are always kept as
 * MangoRequestOptions, the options type the generated request methods work with.
 */
package com.lorbevia.mango.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;
import com.lorbevia.mango.loader.image.MangoRequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {

    /**
     * Glide supplies these when it creates the manager: the lifecycle pauses, resumes and clears
     * this manager's requests, and the tree node finds child managers.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                         @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @Override
    @CheckResult
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // The superclass keeps glide and context from the constructor; both are passed on to every
        // request built here.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @NonNull
    @Override
    public GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // The superclass merges the options into its stored defaults and returns this, so the cast
        // cannot fail.
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    @NonNull
    @Override
    public GlideRequests setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // Replaces rather than merges the stored defaults, and the new value still passes through
        // setRequestOptions below.
        return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Bitmap> asBitmap() {
        // Works because super.asBitmap() calls as(Bitmap.class), which reaches the override above,
        // before it applies bitmap-only decoding.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable Bitmap resourceType) {
        // Each load overload goes through asDrawable().load(...) in the superclass, so the result
        // is typed Drawable whatever the model is.
        return (GlideRequest<Drawable>) super.load(resourceType);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable Drawable resourceType) {
        return (GlideRequest<Drawable>) super.load(resourceType);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable String resourceType) {
        return (GlideRequest<Drawable>) super.load(resourceType);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable Uri resourceType) {
        return (GlideRequest<Drawable>) super.load(resourceType);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable File resourceType) {
        return (GlideRequest<Drawable>) super.load(resourceType);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@DrawableRes @RawRes @Nullable Integer resourceType) {
        // The Integer is read as a drawable or raw resource id, as its annotations state.
        return (GlideRequest<Drawable>) super.load(resourceType);
    }

    @Deprecated
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable URL resourceType) {
        return (GlideRequest<Drawable>) super.load(resourceType);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable byte[] resourceType) {
        return (GlideRequest<Drawable>) super.load(resourceType);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable Object resourceType) {
        return (GlideRequest<Drawable>) super.load(resourceType);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<File> downloadOnly() {
        // downloadOnly, download and asFile produce File results, which are the source data in
        // Glide's disk cache rather than a decoded image.
        return (GlideRequest<File>) super.downloadOnly();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<File> download(@Nullable Object resourceType) {
        return (GlideRequest<File>) super.download(resourceType);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // The stored options must be a MangoRequestOptions. Any other RequestOptions is copied into a new
        // MangoRequestOptions first, so generated option methods still return the right type.
        if (toSet instanceof MangoRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            // apply merges the given settings onto a fresh MangoRequestOptions, so a plain
            // RequestOptions from a caller is still accepted.
            super.setRequestOptions(new MangoRequestOptions().apply(toSet));
        }
    }
}
