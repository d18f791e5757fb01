package com.lorbevia.mango.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

/**
 * Backgrounds from downloaded bitmaps: a nine-patch when the bitmap carries a nine-patch chunk
 * (stretching and padding from it), else a plain bitmap drawable.
 */
public class BitmapUtils2 {

    public static Drawable toDrawable(Context context, Bitmap bitmap) {
        byte[] chunk = bitmap.getNinePatchChunk();
        if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
            NinePatchChunk parsed = NinePatchChunk.parse(chunk);
            if (parsed != null) {
                return new NinePatchDrawable(context.getResources(), bitmap, chunk, parsed.padding, null);
            }
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public static Drawable createDrawable(Context context, Bitmap bitmap) {
        return toDrawable(context, bitmap);
    }

    public static Drawable toBackground(Context context, Bitmap bitmap) {
        return toDrawable(context, bitmap);
    }
}
