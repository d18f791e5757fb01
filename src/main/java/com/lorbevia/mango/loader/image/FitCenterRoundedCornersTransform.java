/*
 * Scales a bitmap to fit inside the requested size, keeping its aspect ratio, then hands it to the
 * superclass's rounded-corner transform. The cache keys in equals, hashCode and updateDiskCacheKey
 * come from ID, radius and cornerType, so Glide reuses results only for the same settings.
 */
package com.lorbevia.mango.loader.image;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Scales the image as fitCenter does, then rounds the given corners.
 */
public class FitCenterRoundedCornersTransform extends RoundedCornersTransform {

    private static final String ID = "com.lorbevia.mango.loader.image.FitCenterRoundedCornersTransform";

    private final int radius;

    private final CornerPosition cornerType;

    public FitCenterRoundedCornersTransform(int radius, CornerPosition cornerType) {
        super(radius, cornerType);
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // fitCenter can return a bitmap smaller than outWidth by outHeight in one dimension; for
        // example, a 200x100 image fitted into 100x100 becomes 100x50.
        Bitmap scaled = TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight);
        // Passes the scaled bitmap's real size rather than the requested one, so the superclass
        // works on the fitted image's dimensions.
        return super.transform(pool, scaled, scaled.getWidth(), scaled.getHeight());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FitCenterRoundedCornersTransform && ((FitCenterRoundedCornersTransform) o).radius == radius
                && ((FitCenterRoundedCornersTransform) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 31 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text joins ID, radius and the corner type's string form, so changing any of them
        // changes the disk cache key.
        messageDigest.update((ID + radius + cornerType).getBytes(StandardCharsets.UTF_8));
    }
}
