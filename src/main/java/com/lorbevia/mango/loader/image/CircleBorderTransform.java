/*
 * Turns a bitmap into a square, circle-cropped image with a filled ring of borderColor around it,
 * as a Glide BitmapTransformation. transform scales and center-crops the input into the inner
 * circle, then paints the ring behind it. equals, hashCode and updateDiskCacheKey all fold in
 * borderWidth and borderColor, so transformations with different values are cached apart.
 */
package com.lorbevia.mango.loader.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class CircleBorderTransform extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

    /**
     * The class name is written into the disk cache key and mixed into hashCode, which keeps this
     * transformation's entries apart from other transformations.
     */
    private final String transformId = CircleBorderTransform.class.getName();
    private float borderWidth;
    private int borderColor = 0xFFFFFFFF;

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(transformId.getBytes(com.bumptech.glide.load.Key.CHARSET));

        // Eight bytes: the width as a float, followed by the color converted to a float.
        byte[] radiusData = ByteBuffer.allocate(8).putFloat(borderWidth)
                .putFloat(borderColor).array();
        messageDigest.update(radiusData);
    }

    @Override
    protected Bitmap transform(@NonNull com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, @NonNull Bitmap toTransform, int outWidth,
                       int outHeight) {
        // The output is a square sized to the smaller target side; a 200x100 target gives size 100
        // and radius 50.
        int size = Math.min(outWidth, outHeight);
        float radius = size / 2f;
        int inputWidth = toTransform.getWidth();
        int inputHeight = toTransform.getHeight();

        // Scale the bitmap uniformly so it covers the inner circle
        float scale = Math.max((size - borderWidth * 2) / inputWidth,
                (size - borderWidth * 2) / inputHeight);
        // With size 100, borderWidth 5 and a 400x300 input, scale = max(90/400, 90/300) = 0.3,
        // giving a scaled size of 120x90.
        float scaleInputWidth = scale * inputWidth;
        float scaleInputHeight = scale * inputHeight;
        // Center crop
        float dx = (size - scaleInputWidth) / 2;
        // Continuing the example, dx = (100 - 120) / 2 = -10 and dy = 5, so the image overflows
        // left and right and the circle trims it.
        float dy = (size - scaleInputHeight) / 2;
        // Glide's BitmapPool.get hands back a bitmap with only transparent pixels, and the SRC_IN
        // step below depends on that.
        Bitmap targetBitmap = pool.get(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(targetBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        paint.setColor(borderColor);
        RectF destRf = new RectF(dx, dy, scaleInputWidth + dx, scaleInputHeight + dy);

        // The inner disc, of radius minus borderWidth, supplies the alpha that masks the bitmap
        // drawn next.
        canvas.drawCircle(radius, radius, radius - borderWidth, paint);

        // SRC_IN keeps bitmap pixels only where the disc already has alpha, so everything outside
        // the inner circle stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(toTransform, null, destRf, paint);

        Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.FILL);
        // DST_OVER paints the full-radius disc only behind existing pixels, so borderColor shows
        // only in the ring between radius - borderWidth and radius.
        borderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        canvas.drawCircle(radius, radius, radius, borderPaint);

        return targetBitmap;
    }

    @Override
    public boolean equals(Object o) {
        // Compares the same two values that the cache key and hashCode use.
        return o instanceof CircleBorderTransform
                && borderColor == ((CircleBorderTransform) o).borderColor
                && borderWidth == ((CircleBorderTransform) o).borderWidth;
    }

    @Override
    public int hashCode() {
        int hashCode = com.bumptech.glide.util.Util.hashCode(borderWidth);
        hashCode = com.bumptech.glide.util.Util.hashCode(borderColor, hashCode);
        return com.bumptech.glide.util.Util.hashCode(transformId.hashCode(), hashCode);
    }
}
