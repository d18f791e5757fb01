/*
 * A request manager whose builders are MangoRequestBuilder instances: as creates them, and the
 * typed shortcuts cast what the superclass returns. asSvga adds a builder for SVGAVideoEntity that
 * goes through the SVGA Glide plugin. setRequestOptions wraps plain options in
 * MangoRequestOptions. MangoGlide.with casts Glide's managers to this type.
 */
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
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;

public class MangoRequestManager extends com.bumptech.glide.RequestManager {

    public MangoRequestManager(
            @NonNull com.bumptech.glide.Glide glide, @NonNull com.bumptech.glide.manager.Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        // The lifecycle lets Glide pause and resume this manager's requests along with its owner;
        // the tree node links it to child managers.
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @CheckResult
    @Override
    public <ResourceType> MangoRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // The casts in asBitmap, asDrawable, asFile, asGif and load hold only if the superclass creates its builders
        // through this method.
        return new MangoRequestBuilder<>(glide, this, resourceClass, context);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<Bitmap> asBitmap() {
        return (MangoRequestBuilder<Bitmap>) super.asBitmap();
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<Drawable> asDrawable() {
        return (MangoRequestBuilder<Drawable>) super.asDrawable();
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<File> asFile() {
        return (MangoRequestBuilder<File>) super.asFile();
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<GifDrawable> asGif() {
        return (MangoRequestBuilder<GifDrawable>) super.asGif();
    }

    @CheckResult
    @NonNull
    public MangoRequestBuilder<SVGAVideoEntity> asSvga() {
        // The plain builder from as is passed to SVGAGlideEx.asSVGA, and the same builder object
        // is then returned.
        MangoRequestBuilder<SVGAVideoEntity> builder = as(SVGAVideoEntity.class);
        com.opensource.svgaplayer.glideplugin.SVGAGlideEx.asSVGA(builder);
        return (MangoRequestBuilder<SVGAVideoEntity>) builder;
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<Drawable> load(
            @DrawableRes @Nullable @RawRes Integer resourceId) {
        // In the superclass the load variants go through asDrawable, which is why their transcode
        // type is Drawable.
        return (MangoRequestBuilder<Drawable>) super.load(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<Drawable> load(@Nullable Object model) {
        return (MangoRequestBuilder<Drawable>) super.load(model);
    }

    @CheckResult
    @NonNull
    @Override
    public MangoRequestBuilder<Drawable> load(@Nullable String string) {
        return (MangoRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    protected void setRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions options) {
        // Options that are not already MangoRequestOptions are passed through apply on a new
        // MangoRequestOptions, so super.setRequestOptions only ever receives MangoRequestOptions.
        if (options instanceof MangoRequestOptions) {
            super.setRequestOptions(options);
        } else {
            // MangoGlideModule's default options are a plain RequestOptions, so if they reach this
            // method they take this branch.
            super.setRequestOptions(new MangoRequestOptions().apply(options));
        }
    }
}
