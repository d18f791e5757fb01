/*
 * Supplies drawables for img tags when Html text is rendered into a TextView. Each image first
 * returns an empty placeholder drawable; a remote source is fetched through ImageLoader's
 * callback, and a local one is loaded from ImageCache at once. When a bitmap arrives it is scaled
 * to a fixed height with its aspect ratio kept and placed in the placeholder, and the TextView's
 * text is set again so the layout picks up the new bounds.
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

public class HtmlImageGetter2 implements Html.ImageGetter {

    private Context context;
    private TextView textView;
    private int imageSize;

    public HtmlImageGetter2(Context context, TextView textView, int imageSize) {
        this.context = context;
        this.textView = textView;
        this.imageSize = imageSize;
    }

    @Override
    public Drawable getDrawable(String source) {
        PlaceholderDrawable placeholder = new PlaceholderDrawable();
        // Any source containing "http" anywhere counts as remote; everything else is looked up in
        // ImageCache.
        if (source.contains("http")) {
            ImageLoader.loadThumbnail(context, source, image -> applyBitmapAsync(placeholder, image));
        } else {
            Bitmap image = ImageCache.getInstance().load(source);
            applyBitmap(placeholder, image);
        }
        return placeholder;
    }

    private void applyBitmapAsync(PlaceholderDrawable placeholder, Bitmap image) {
        applyBitmap(placeholder, image);
    }

    private void applyBitmap(PlaceholderDrawable placeholder, Bitmap image) {
        if (image == null) return;

        int ow = image.getWidth();
        int oh = image.getHeight();
        // Height is fixed to imageSize and width follows the aspect ratio, e.g. a 400x200 bitmap
        // with imageSize 100 gives 200x100 bounds.
        int width = imageSize * ow / oh;
        int height = imageSize;

        // set bounds
        placeholder.setBounds(0, 0, width, height);

        // scale bitmap
        Bitmap bitmap = scaleBitmap(image, width, height);

        // set content
        placeholder.setBitmap(bitmap);

        // refresh text view
        if (textView != null) {
            textView.invalidate();
            // Setting the same text again makes the TextView lay out its spans again, so the new
            // bounds are measured; invalidate alone only redraws.
            textView.setText(textView.getText());
        }
    }

    private Bitmap scaleBitmap(Bitmap image, int width, int height) {
        int ow = image.getWidth();
        int oh = image.getHeight();
        Matrix m = new Matrix();
        // Separate x and y factors map the bitmap exactly onto width by height; with the bounds
        // above both are equal, e.g. 0.5 for the 400x200 case.
        m.postScale((float) width / ow, (float) height / oh);
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(image, 0, 0, ow, oh, m, true);
        } catch (Exception e) {
            // On failure null is returned, and the placeholder then draws nothing beyond its base
            // drawable.
            Logger.logInfo("HtmlImageGetter", e.getMessage());
        }
        return bitmap;
    }

    /**
     * A BitmapDrawable that can be handed to the text before its content exists; setBitmap fills
     * it in later, and draw paints the stored bitmap at the canvas origin.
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

        public void setBitmap(Bitmap drawable) {
            bitmap = drawable;
        }
    }
}
