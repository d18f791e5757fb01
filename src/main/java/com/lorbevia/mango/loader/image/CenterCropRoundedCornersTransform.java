/*
 * Center-crops a bitmap to the requested size, then hands it to the superclass's rounded-corner
 * transform. equals, hashCode and updateDiskCacheKey all come from ID, radius and cornerType, so
 * Glide's memory and disk cache keys match exactly when the settings match.
 */
package com.lorbevia.mango.loader.image;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Scales the image as centerCrop does, then rounds the given corners.
 */
public class CenterCropRoundedCornersTransform extends RoundedCornersTransform {

    /**
     * Differs from the fit-center variant's ID, so the two never share cached results for the same
     * radius and corners.
     */
    private static final String ID = "com.lorbevia.mango.loader.image.CenterCropRoundedCornersTransform";

    private final int radius;

    private final CornerPosition cornerType;

    public CenterCropRoundedCornersTransform(int radius, CornerPosition cornerType) {
        super(radius, cornerType);
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap scaled = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Passes the cropped bitmap's own size, which after center-crop is outWidth by outHeight.
        return super.transform(pool, scaled, scaled.getWidth(), scaled.getHeight());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CenterCropRoundedCornersTransform && ((CenterCropRoundedCornersTransform) o).radius == radius
                && ((CenterCropRoundedCornersTransform) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Example: a radius of 8 and a corner ordinal of 2 give ID.hashCode() + 248 + 2.
        return ID.hashCode() + radius * 31 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + cornerType).getBytes(StandardCharsets.UTF_8));
    }
}
