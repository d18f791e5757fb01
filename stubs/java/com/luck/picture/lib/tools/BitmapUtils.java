// Stand-in for PictureSelector v2 (not served): decodes an image file as if drawn for the given screen density.
package com.luck.picture.lib.tools;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public final class BitmapUtils {
    private BitmapUtils() {
    }

    public static Bitmap getBitmapByDensityDpi(int densityDpi, File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDensity = densityDpi;
        options.inTargetDensity = Resources.getSystem().getDisplayMetrics().densityDpi;
        options.inScaled = true;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }
}
