/*
 * Rounds chosen corners of a Glide bitmap after center-cropping it. transform first lets the
 * CenterCrop parent scale and crop the image to the requested size. It then paints that result
 * through a BitmapShader into a pooled bitmap of the same size, filling only a round-rect path
 * whose per-corner radii come from cornerType. The radius is converted from dp to pixels once, in
 * the constructor. updateDiskCacheKey, equals and hashCode all use that pixel radius and the
 * corner type, so Glide caches differently rounded results separately.
 */
package com.lorbevia.mango.loader.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.lorbevia.mango.util.DensityUtils;

import java.security.MessageDigest;

/**
 * Rounded corners transform for Glide image.
 */
public class RoundedCornersTransform extends com.bumptech.glide.load.resource.bitmap.CenterCrop {

    /**
     * This dotted string is what updateDiskCacheKey feeds into the cache key digest for this
     * transformation.
     */
    private static final String ID = "com.lorbevia.mango"
            + "Glide"
            + "RoundedCornersTransform"
            + "."
            + "1";

    /**
     * Encoded once with Glide's key charset, and written first into every disk cache key.
     */
    private static final byte[] transformIdBytes = ID.getBytes(Key.CHARSET);

    /**
     * Stored in pixels after dpToPx, so cache keys and equality compare the converted value.
     */
    private int radius;

    private CornerPosition cornerType;

    /**
     * The rounded corners transform constructor.
     *
     * @param radius     the corner radius.
     * @param cornerType the corner type.
     */
    public RoundedCornersTransform(int radius, CornerPosition cornerType) {
        // The argument is in dp. Two transforms given the same dp value on the same screen end up
        // with equal pixel radii and compare equal.
        this.radius = DensityUtils.dpToPx(radius);
        this.cornerType = cornerType;
    }

    /**
     * Draw a round rect to the canvas.
     *
     * @param radii  the corner radii.
     * @param canvas the canvas.
     * @param paint  the paint.
     * @param path   the path.
     * @param width  the width.
     * @param height the height.
     */
    private void drawRoundRect(float[] radii, Canvas canvas, Paint paint, Path path, int width, int height) {
        // radii holds eight values: an x and a y radius for each corner, in the order top-left,
        // top-right, bottom-right, bottom-left, as Path.addRoundRect takes them.
        RectF rectF = new RectF(0, 0, width, height);
        path.addRoundRect(rectF, radii, Path.Direction.CW);
        // The paint carries the bitmap shader, so drawing the path copies the image inside the
        // path and leaves the canvas untouched outside it, which gives the transparent corners.
        canvas.drawPath(path, paint);
    }

    /**
     * Draw corners to a round rect rectangle.
     *
     * @param canvas the canvas.
     * @param paint  the paint.
     * @param path   the path.
     * @param width  the width.
     * @param height the height.
     */
    private void drawCorners(Canvas canvas, Paint paint, Path path, int width, int height) {
        // Switching on a null cornerType throws NullPointerException. Any constant not listed
        // below reaches the default and throws, so the transform fails rather than drawing square
        // corners.
        switch (cornerType) {
            case ALL:
                drawRoundRect(new float[]{
                        radius, radius, radius, radius,
                        radius, radius, radius, radius
                }, canvas, paint, path, width, height);
                break;
            case TOP:
                drawRoundRect(new float[]{
                        radius, radius, radius, radius,
                        0, 0, 0, 0
                }, canvas, paint, path, width, height);
                break;
            case BOTTOM:
                drawRoundRect(new float[]{
                        0, 0, 0, 0,
                        radius, radius, radius, radius
                }, canvas, paint, path, width, height);
                break;
            case LEFT:
                // For example, LEFT rounds top-left (the first pair) and bottom-left (the last
                // pair), while the top-right and bottom-right pairs stay zero.
                drawRoundRect(new float[]{
                        radius, radius, 0, 0,
                        0, 0, radius, radius
                }, canvas, paint, path, width, height);
                break;
            case RIGHT:
                drawRoundRect(new float[]{
                        0, 0, radius, radius,
                        radius, radius, 0, 0
                }, canvas, paint, path, width, height);
                break;
            case TOP_LEFT:
                drawRoundRect(new float[]{
                        radius, radius, 0, 0,
                        0, 0, 0, 0
                }, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT:
                drawRoundRect(new float[]{
                        0, 0, radius, radius,
                        0, 0, 0, 0
                }, canvas, paint, path, width, height);
                break;
            case BOTTOM_RIGHT:
                drawRoundRect(new float[]{
                        0, 0, 0, 0,
                        radius, radius, 0, 0
                }, canvas, paint, path, width, height);
                break;
            case BOTTOM_LEFT:
                drawRoundRect(new float[]{
                        0, 0, 0, 0,
                        0, 0, radius, radius
                }, canvas, paint, path, width, height);
                break;
            case TOP_LEFT_BOTTOM_RIGHT:
                drawRoundRect(new float[]{
                        radius, radius, 0, 0,
                        radius, radius, 0, 0
                }, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT_BOTTOM_LEFT:
                drawRoundRect(new float[]{
                        0, 0, radius, radius,
                        0, 0, radius, radius
                }, canvas, paint, path, width, height);
                break;
            case TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT:
                drawRoundRect(new float[]{
                        radius, radius, radius, radius,
                        radius, radius, 0, 0
                }, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT:
                drawRoundRect(new float[]{
                        0, 0, radius, radius,
                        radius, radius, radius, radius
                }, canvas, paint, path, width, height);
                break;
            default:
                throw new RuntimeException("RoundedCorners type not belong to CornerType");
        }
    }

    /**
     * Draw the rounded bitmap.
     *
     * @param pool   the bitmap pool.
     * @param bitmap the source bitmap.
     * @return the bitmap with the special rounded corners.
     */
    private Bitmap roundBitmap(@NonNull BitmapPool pool, Bitmap bitmap) {
        // A null result from the parent crop is passed on as null.
        if (bitmap == null) {
            return null;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Glide's BitmapPool.get returns a cleared bitmap, and ARGB_8888 keeps an alpha channel,
        // so the area outside the rounded path stays transparent.
        Bitmap ret = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(ret);
        Paint paint = new Paint();
        // The output has the same size as the source, so the CLAMP edge modes never stretch
        // anything; they only supply the tile modes the shader requires.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        Path path = new Path();
        drawCorners(canvas, paint, path, width, height);

        return ret;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // After the id, this adds the radius, a dot and the corner type's string; for example, a
        // 16 px radius adds "16." followed by the type. Changing either value therefore gives a
        // different disk cache key.
        messageDigest.update(transformIdBytes);
        messageDigest.update((radius + "." + cornerType).getBytes(Key.CHARSET));
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The parent CenterCrop scales and crops to outWidth by outHeight first, so the corners
        // are rounded on the final visible size.
        Bitmap bitmap = super.transform(pool, toTransform, outWidth, outHeight);
        return roundBitmap(pool, bitmap);
    }

    @Override
    public boolean equals(Object o) {
        // Glide compares transforms when it builds memory cache keys, so equality uses the same
        // radius and corner type as the disk key.
        return o instanceof RoundedCornersTransform
                && ((RoundedCornersTransform) o).radius == radius
                && ((RoundedCornersTransform) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals. For example, radius 16 with a corner type of ordinal 2
        // gives -2014707545 + 496 + 1922 = -2014705127, and a null type adds 0.
        return -2014707545 + 31 * radius + 961 * (cornerType == null ? 0 : cornerType.ordinal());
    }
}
