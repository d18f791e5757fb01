/*
 * Rounds the corners of an image after Glide's FitCenter has scaled it to fit inside the requested
 * size. transform hands the fitted bitmap to roundCrop, which paints it through a BitmapShader
 * into a pooled ARGB_8888 bitmap of the same size, limited to a rounded-rectangle path.
 * drawRoundRect picks the eight corner radii from the corner type, and drawPath adds that shape to
 * the path and draws it. The converted radius and the corner type, set once in the constructor,
 * drive the drawing, equals, hashCode and the disk cache key alike.
 */
package com.lorbevia.mango.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.lorbevia.mango.util.DensityUtils;

import java.security.MessageDigest;

/**
 * 图片 圆角
 */
public class RoundCenterInside extends FitCenter {
    private int mRadius;
    private CornerType mCornerType;

    public RoundCenterInside(int radius) {
        this(radius, CornerType.ALL);
    }

    public RoundCenterInside(int radius, CornerType cornerType) {
        // Kept as DensityUtils.dpToPx returns it; the raw argument is not stored.
        this.mRadius = DensityUtils.dpToPx(radius);
        this.mCornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // FitCenter keeps the aspect ratio, so its result can be smaller than outWidth or
        // outHeight along one side, and the rounding then follows the corners of the fitted image,
        // not of the requested box.
        return roundCrop(pool, super.transform(pool, toTransform, outWidth, outHeight));
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        // A null fitted bitmap is returned as null without touching the pool.
        if (source == null)
            return null;

        int width = source.getWidth();
        int height = source.getHeight();

        // Same size as the fitted source; the alpha channel of ARGB_8888 lets the cut corners stay
        // transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The unscaled shader maps each source pixel to the same canvas position, and the path
        // alone decides which of them get painted.
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        drawRoundRect(canvas, paint, new Path(), width, height);

        return result;
    }

    private void drawRoundRect(Canvas canvas, Paint paint, Path path, int width, int height) {
        // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, the order
        // Path.addRoundRect expects; a zero pair leaves that corner square.
        switch (mCornerType) {
            case ALL: {
                float[] corners = new float[]{mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius};
                drawPath(corners, canvas, paint, path, width, height);
                break;
            }

            case TOP: {
                float[] corners = new float[]{mRadius, mRadius, mRadius, mRadius, 0, 0, 0, 0};
                drawPath(corners, canvas, paint, path, width, height);
                break;
            }

            case BOTTOM: {
                // With radius r, {0, 0, 0, 0, r, r, r, r} keeps both top corners square and rounds
                // bottom-right and bottom-left.
                float[] corners = new float[]{0, 0, 0, 0, mRadius, mRadius, mRadius, mRadius};
                drawPath(corners, canvas, paint, path, width, height);
                break;
            }

            case LEFT: {
                float[] corners = new float[]{mRadius, mRadius, 0, 0, 0, 0, mRadius, mRadius};
                drawPath(corners, canvas, paint, path, width, height);
                break;
            }

            case RIGHT: {
                float[] corners = new float[]{0, 0, mRadius, mRadius, mRadius, mRadius, 0, 0};
                drawPath(corners, canvas, paint, path, width, height);
                break;
            }

            case TOP_LEFT: {
                float[] corners = new float[]{mRadius, mRadius, 0, 0, 0, 0, 0, 0};
                drawPath(corners, canvas, paint, path, width, height);
                break;
            }

            case TOP_RIGHT: {
                float[] corners = new float[]{0, 0, mRadius, mRadius, 0, 0, 0, 0};
                drawPath(corners, canvas, paint, path, width, height);
                break;
            }

            case BOTTOM_RIGHT: {
                float[] corners = new float[]{0, 0, 0, 0, mRadius, mRadius, 0, 0};
                drawPath(corners, canvas, paint, path, width, height);
                break;
            }

            case BOTTOM_LEFT: {
                float[] corners = new float[]{0, 0, 0, 0, 0, 0, mRadius, mRadius};
                drawPath(corners, canvas, paint, path, width, height);
                break;
            }

            case TOP_LEFT_BOTTOM_RIGHT: {
                float[] corners = new float[]{mRadius, mRadius, 0, 0, mRadius, mRadius, 0, 0};
                drawPath(corners, canvas, paint, path, width, height);
                break;
            }

            case TOP_RIGHT_BOTTOM_LEFT: {
                float[] corners = new float[]{0, 0, mRadius, mRadius, 0, 0, mRadius, mRadius};
                drawPath(corners, canvas, paint, path, width, height);
                break;
            }

            case TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT: {
                float[] corners = new float[]{mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, 0, 0};
                drawPath(corners, canvas, paint, path, width, height);
                break;
            }

            case TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT: {
                float[] corners = new float[]{0, 0, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius};
                drawPath(corners, canvas, paint, path, width, height);
                break;
            }

            default: {
                // Only a corner type missing from every case gets here; a null type throws
                // NullPointerException at the switch instead.
                throw new RuntimeException("RoundedCorners type not belong to CornerType");
            }
        }
    }

    private void drawPath(float[] corners, Canvas canvas, Paint paint, Path path, int width, int height) {
        // The rectangle covers the full bitmap from 0,0 to width,height.
        path.addRoundRect(new RectF(0, 0, width, height), corners, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean equals(Object o) {
        // Equal only when both the converted radius and the corner type match.
        return o instanceof RoundCenterInside
                && ((RoundCenterInside) o).mRadius == mRadius
                && ((RoundCenterInside) o).mCornerType == mCornerType;
    }

    @Override
    public int hashCode() {
        // With ID hash h, radius 10 and corner type hash t the result is 31 * (31 * h + 10) + t,
        // and a null type adds 0, so instances that are equal always hash alike.
        return 31 * (31 * ID.hashCode() + mRadius) + (mCornerType == null ? 0 : mCornerType.hashCode());
    }

    private static final int VERSION = 1;
    private static final String ID = "com.lorbevia.mangoGlideRoundedCornersTransform." + VERSION;
    /**
     * Encoded once with Glide's key CHARSET and reused for every digest.
     */
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    /**
     * The key is built from these bytes, the radius and the corner type, so raising VERSION
     * changes the key of every cached result.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Underscores separate the parts, so a radius of 12 adds "_12_" followed by the corner
        // type's string form.
        messageDigest.update(("_" + mRadius + "_" + mCornerType).getBytes(CHARSET));
    }
}
