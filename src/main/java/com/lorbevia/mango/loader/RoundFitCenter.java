/*
 * Glide bitmap transformation that first scales an image with FitCenter, then redraws the scaled
 * bitmap through a path with rounded corners into a pooled ARGB_8888 bitmap. transform passes the
 * FitCenter result to roundCrop, which sets up a clamped BitmapShader paint. drawRoundRect then
 * picks eight corner radii from mCornerType, and drawPath fills a full-size rectangle with them.
 * The radius and corner type are set once in the constructor, and equals, hashCode and
 * updateDiskCacheKey all derive from them so Glide can cache and reuse results.
 */
package com.lorbevia.mango.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.lorbevia.mango.util.DensityUtils;

import java.security.MessageDigest;

public class RoundFitCenter extends FitCenter {

    private static final int VERSION = 1;
    private static final String ID = "com.lorbevia.mangoGlideRoundedCornersTransform."
            + VERSION;
    /**
     * These bytes start the disk cache key, so changing VERSION changes the key
     * for every image that uses this transformation.
     */
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    // 圆角大小
    private int mRadius;

    // 圆角类型
    private CornerType mCornerType;

    public RoundFitCenter(int radius) {
        this(radius, CornerType.ALL);
    }

    public RoundFitCenter(int radius, CornerType cornerType) {
        super();
        // The radius argument goes through DensityUtils.dpToPx once here, and mRadius keeps the
        // converted value; equality and the cache key compare that value, not the argument.
        this.mRadius = DensityUtils.dpToPx(radius);
        this.mCornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // FitCenter runs first, so roundCrop receives a bitmap already scaled to fit within
        // outWidth by outHeight, and the corners are rounded at that final size rather than on the
        // original image.
        return roundCrop(pool, super.transform(pool, toTransform, outWidth, outHeight));
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }

        int width = source.getWidth();
        int height = source.getHeight();

        // The output has exactly the scaled source's size and always uses ARGB_8888, so pixels
        // outside the rounded corners can hold transparency.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP only matters outside the source bounds; the path never extends past width by
        // height, so every drawn pixel maps one to one onto the source.
        Shader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        Path path = new Path();
        drawRoundRect(canvas, paint, path, width, height);
        return result;
    }

    private void drawRoundRect(Canvas canvas, Paint paint, Path path, int width, int height){
        // Path.addRoundRect reads eight values as x and y radius pairs in the order top-left,
        // top-right, bottom-right, bottom-left. Each case sets a pair to mRadius to round that
        // corner, or to 0 to keep it square; for example TOP gives {r, r, r, r, 0, 0, 0, 0},
        // rounding only the two upper corners.
        float[] radius = null;
        switch (mCornerType) {
            case ALL:
                radius = new float[]{mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius};
                drawPath(radius, canvas, paint, path, width, height);
                break;
            case TOP:
                radius = new float[]{ mRadius, mRadius, mRadius, mRadius, 0, 0, 0, 0};
                drawPath(radius, canvas, paint, path, width, height);
                break;
            case BOTTOM:
                radius = new float[]{0,0,0,0,mRadius, mRadius, mRadius, mRadius};
                drawPath(radius, canvas, paint, path, width, height);
                break;
            case LEFT:
                radius = new float[]{mRadius, mRadius,0,0,0,0,mRadius, mRadius};
                drawPath(radius, canvas, paint, path, width, height);
                break;
            case RIGHT:
                radius = new float[]{0,0,mRadius, mRadius, mRadius, mRadius, 0,0};
                drawPath(radius, canvas, paint, path, width, height);
                break;
            case TOP_LEFT:
                radius = new float[]{mRadius, mRadius, 0,0,0,0,0,0};
                drawPath(radius, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT:
                radius = new float[]{0,0,mRadius, mRadius, 0,0,0,0};
                drawPath(radius, canvas, paint, path, width, height);
                break;
            case BOTTOM_RIGHT:
                radius = new float[]{0,0,0,0,mRadius, mRadius, 0,0};
                drawPath(radius, canvas, paint, path, width, height);
                break;
            case BOTTOM_LEFT:
                radius = new float[]{ 0,0,0,0,0,0,mRadius, mRadius};
                drawPath(radius, canvas, paint, path, width, height);
                break;
            case TOP_LEFT_BOTTOM_RIGHT:
                radius = new float[]{mRadius, mRadius, 0, 0, mRadius, mRadius, 0, 0};
                drawPath(radius, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT_BOTTOM_LEFT:
                radius = new float[]{0,0,mRadius, mRadius, 0,0,mRadius, mRadius};
                drawPath(radius, canvas, paint, path, width, height);
                break;
            case TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT:
                radius = new float[]{mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, 0,0};
                drawPath(radius, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT:
                radius = new float[]{0, 0, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius};
                drawPath(radius, canvas, paint, path, width, height);
                break;
            // Any CornerType constant without its own case lands here and throws, while a null
            // mCornerType throws NullPointerException at the switch itself.
            default:
                throw new RuntimeException("RoundedCorners type not belong to CornerType");
        }
    }

    private void drawPath(float[] radius, Canvas canvas, Paint paint, Path path, int width, int height){
        RectF rect = new RectF(0, 0, width, height);
        // The rectangle covers the whole output, so only the areas outside the rounded corners are
        // left undrawn.
        path.addRoundRect(rect, radius, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean equals(Object o) {
        // Equality, hash and cache key include mRadius and mCornerType, so Glide treats
        // instances with different settings as different transformations.
        if (!(o instanceof RoundFitCenter)) {
            return false;
        }
        RoundFitCenter other = (RoundFitCenter) o;
        return mRadius == other.mRadius && mCornerType == other.mCornerType;
    }

    @Override
    public int hashCode() {
        // Mixes the ID hash with mRadius and the enum's ordinal using the 31 multiplier, the same
        // fields equals compares, so equal instances always hash alike.
        return 31 * (31 * ID.hashCode() + mRadius) + mCornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The suffix adds the converted radius and the corner name after ID_BYTES; a radius of 20
        // with TOP appends the text _20_TOP, so different settings never share cached output.
        messageDigest.update(("_" + mRadius + "_" + mCornerType.name()).getBytes(CHARSET));
    }
}
