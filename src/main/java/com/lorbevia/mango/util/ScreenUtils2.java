/*
 * Reads the screen's pixel size and the status bar height from the given context's resources.
 */
package com.lorbevia.mango.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size in pixels and the status bar's height.
 */
public class ScreenUtils2 {

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // The height is looked up by name among the platform's dimension resources. An id of 0
        // means no such resource exists, and then 0 is returned.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
