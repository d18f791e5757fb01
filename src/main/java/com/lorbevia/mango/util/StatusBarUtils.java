/*
 * Forwards status bar work to StatusBarUtils2 under several names, covering color, transparency,
 * icon tone and view adjustment; setStatusBarHeight sizes a view to the status bar height.
 */
package com.lorbevia.mango.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class StatusBarUtils {

    public static void adjustView(Context context, View view) {
        StatusBarUtils2.adjustView(view);
    }

    public static int getStatusBarHeight() {
        return StatusBarUtils2.getStatusBarHeight();
    }

    public static void setStatusBarColor(Activity activity) {
        // The color is always transparent.
        int color = Color.TRANSPARENT;
        StatusBarUtils2.setStatusBarColor(activity, color);
    }

    public static void restoreView(Context context, View view) {
        StatusBarUtils2.restoreView(view);
    }

    public static void setStatusBarDark(Activity activity, boolean dark) {
        StatusBarUtils2.setStatusBarDark(activity, dark);
    }

    /**
     * The content goes under a transparent status bar.
     */
    public static void setTransparentStatusBar(Activity activity) {
        StatusBarUtils2.makeTransparent(activity.getWindow());
    }

    /**
     * Dark icons for a light status bar, or light ones.
     */
    public static void setLightStatusBar(Activity activity, boolean light) {
        // The flag goes straight through as the dark argument of setStatusBarDark.
        StatusBarUtils2.setStatusBarDark(activity, light);
    }

    public static void fitStatusBar(Context context, View view) {
        StatusBarUtils2.adjustView(view);
    }

    public static void setStatusBarHeight(Context context, View view) {
        // The view must already have layout params, or this throws NullPointerException; only the
        // height is changed.
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = getStatusBarHeight();
        view.setLayoutParams(params);
    }
}
