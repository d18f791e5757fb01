/*
 * Shows the view's drawable cropped to a regular hexagon with an outlined edge, inside a square
 * view. onMeasure squares the view to its smaller measured side and stores that side as size.
 * onLayout then builds the fill and stroke paints and the hexagon path from size. Each onDraw
 * turns the current drawable into a bitmap and wraps it in a clamped BitmapShader whose matrix
 * centre-crops it to size. It then paints the path with that shader and strokes the same path, so
 * it relies on onLayout having created the paints and path.
 */
package com.lorbevia.mango.ui.widget.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.lorbevia.mango.R;
import com.yalantis.ucrop.util.ScreenUtils;

public class HexagonImageView extends AppCompatImageView {
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    /**
     * One matrix shared by every instance; updateMatrix resets it before each use.
     */
    private static final Matrix SHADER_MATRIX = new android.graphics.Matrix();

    private Bitmap bitmap;

    private Paint fillPaint, strokePaint;
    private Path hexagonPath;
    private BitmapShader shader;

    private float strokeWidth;
    private int strokeColor;
    /**
     * Side of the square view in pixels, 0 until onMeasure runs; it sizes the path, the shader
     * scale and fallback bitmaps.
     */
    private int size = 0;

   private int bitmapHeight, bitmapWidth;

    public HexagonImageView(@NonNull Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public HexagonImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public HexagonImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    /**
     * A BitmapDrawable's own bitmap is returned as is. A ColorDrawable is drawn into a 1x1 bitmap.
     * Other drawables get a bitmap of their intrinsic size (size when unknown), with bounds matching
     * the bitmap. Returns null on OutOfMemoryError, and onDraw then draws nothing.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        try {
            Bitmap bitmap;

            // A single pixel is enough: updateMatrix scales a 1x1 bitmap by size, so with size 200
            // the one colour covers the whole 200x200 area.
            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
            } else {
                int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : this.size;
                int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : this.size;
                bitmap = Bitmap.createBitmap(width, height, BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            // Without these bounds the drawable would draw into whatever bounds it already had.
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        int strokeColor = Color.argb(0xFF, 0x00, 0x00, 0x00);
        int strokeWidth = ScreenUtils.dip2px(context, 1.5f);

        // The stroke colour and width default to opaque black and 1.5dp.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HexagonImageView, defStyle, 0);
        this.strokeColor = array.getColor(R.styleable.HexagonImageView_hexStrokeColor, strokeColor);
        this.strokeWidth = array.getDimension(R.styleable.HexagonImageView_hexStrokeWidth, strokeWidth);
        array.recycle();

    }

    /**
     * The shader must exist and bitmapWidth and bitmapHeight must be stored before updateMatrix
     * runs, since it reads both sizes and sets the shader's local matrix. A null bitmap leaves the
     * paint's old shader in place.
     */
    private void updateShader() {
        if (bitmap != null) {
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            bitmapHeight = bitmap.getHeight();
            bitmapWidth = bitmap.getWidth();

            updateMatrix();

            fillPaint.setShader(shader);
        }
    }

    private void updateMatrix() {

        SHADER_MATRIX.set(null);

        // Scale the bitmap to cover the square view, then center it
        float scale;
        // For size 200 and a 400x100 bitmap, scale is max(0.5, 2) = 2, so the image becomes
        // 800x200 and shifts by (-300, 0), cropping the sides; the square branch gives the same
        // value as max would.
        if (bitmapWidth != bitmapHeight) {
             scale = Math.max((float) size / (float) bitmapWidth, (float) size
                     / (float) bitmapHeight);
        }else {
            scale = size / (float) bitmapWidth;
        }
        SHADER_MATRIX.setScale(scale, scale);
        SHADER_MATRIX.postTranslate((size - bitmapWidth * scale) / 2.0f, (size - bitmapHeight * scale) / 2.0f);
        shader.setLocalMatrix(SHADER_MATRIX);
    }


    /**
     * Vertices for size 200: b is about 13.4, sideLength 50, and the points run (100,0),
     * (13.4,50), (13.4,150), (100,200), (186.6,150), (186.6,50), each side 100 long. size / 4 is
     * integer division, so any remainder is dropped. One Path object is reset and reused on each
     * call.
     */
    public Path getHexagonPath() {
        if (hexagonPath == null) {
            hexagonPath = new Path();
        }
        float b = (float) (size / 4.0f * (2 - Math.sqrt(3)));
        float sideLength = size / 4;
        float halfSideLength = 2.0f * sideLength;
        float startX = 0.0f + b;
        float startY = sideLength;

        float x = 3.0f * sideLength;
        hexagonPath.reset();
        hexagonPath.moveTo(halfSideLength, 0);

        hexagonPath.lineTo(startX, startY);
        hexagonPath.lineTo(startX, x);
        hexagonPath.lineTo(halfSideLength, size);
        hexagonPath.lineTo(size - b, x);
        hexagonPath.lineTo(size - b, startY);
        hexagonPath.lineTo(halfSideLength, 0);
        return hexagonPath;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // Nothing is drawn without a drawable or when either dimension is zero.
        if (drawable == null || getWidth() * getHeight() == 0) {
            return;
        }
        // Runs on every draw, so a drawable that is not a BitmapDrawable is rasterised again each
        // time.
        bitmap = drawableToBitmap(drawable);
        if (bitmap == null) {
            return;
        }


        updateShader();


        canvas.drawPath(hexagonPath, fillPaint);
        // Stroking after the fill keeps the outline on top of the image edge.
        canvas.drawPath(hexagonPath, strokePaint);


    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Paints are created fresh on each layout pass, then the path is rebuilt for the current
        // size; onDraw uses both.
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);

        getHexagonPath();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        // The smaller side wins, so a 300x200 measurement becomes 200x200.
        int minSize = Math.min(measuredWidth, measuredHeight);
        size = minSize;
        setMeasuredDimension(minSize, minSize);
    }
}
