/*
 * Supplies images for Html.fromHtml. getDrawable returns an empty placeholder at once and fills it
 * later, from a thumbnail loader for URLs containing "http" or from ImageCache otherwise. Each
 * image is scaled to a height of imageSize, keeping its aspect ratio, and the TextView is then
 * laid out again and its text reset so the spans pick up the new bounds.
 */
package com.lorbevia.mango.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.lorbevia.mango.loader.image.ImageLoader;

public class HtmlImageGetter implements Html.ImageGetter {
    private Context context;
    private int imageSize;
    private TextView textView;

    public HtmlImageGetter(Context context, TextView textView, int imageSize) {
        this.context = context;
        this.textView = textView;
        this.imageSize = imageSize;
    }

    private void setScaledBitmap(PlaceholderDrawable placeholderDrawable, Bitmap image) {
        if (image == null) return;
        // The width keeps the aspect ratio: imageSize 40 with a 200x100 image gives 40 * 200 / 100
        // = 80.
        int width = imageSize * image.getWidth() / image.getHeight();
        placeholderDrawable.setBounds(0, 0, width, imageSize);
        placeholderDrawable.setBitmap(scaleBitmap(image, width, imageSize));
        if (textView != null) {
            textView.requestLayout();
            textView.invalidate();
            // Setting the same text again makes the TextView rebuild its layout, because the
            // placeholder's bounds were still zero when the spans were first measured.
            textView.setText(textView.getText());
        }
    }

    private void onImageLoaded(PlaceholderDrawable placeholderDrawable, Bitmap image) {
        setScaledBitmap(placeholderDrawable, image);
    }

    private Bitmap scaleBitmap(Bitmap image, int width, int height) {
        int originalWidth = image.getWidth();
        int originalHeight = image.getHeight();
        Bitmap newbmp = null;
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) width) / originalWidth;
        float scaleHeight = ((float) height) / originalHeight;
        matrix.postScale(scaleWidth, scaleHeight);// 缩放比例
        try {
            // Filtering is on for smoother scaling; if createBitmap throws, null is returned and
            // the placeholder draws no bitmap of its own.
            newbmp = Bitmap.createBitmap(image, 0, 0, originalWidth, originalHeight, matrix, true);
        } catch (Exception exc) {
            Logger.logInfo("HtmlImageGetter", exc.getMessage());
        }
        return newbmp;
    }

    @Override
    public Drawable getDrawable(String url) {
        PlaceholderDrawable placeholderDrawable = new PlaceholderDrawable();
        if (url.contains("http")) {
            // The loader calls back later, and the placeholder returned below is filled only when
            // it does.
            ImageLoader.loadThumbnail(context, url, bitmap -> onImageLoaded(placeholderDrawable, bitmap));
        } else {
            Bitmap image = ImageCache.getInstance().load(url);
            setScaledBitmap(placeholderDrawable, image);
        }
        return placeholderDrawable;
    }

    /**
     * The drawable handed to Html; its bitmap starts null and is drawn at the top-left corner over
     * whatever the base class draws.
     */
    private static class PlaceholderDrawable extends BitmapDrawable {

        private Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }

        @Override
        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }
}
