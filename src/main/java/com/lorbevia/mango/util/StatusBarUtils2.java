/*
 * Lets an activity's content draw under the status bar and gives views the top padding they need
 * to clear it. makeTransparent and setStatusBarColor set the window flags and the bar colour.
 * adjustView and restoreView add and remove the bar's height as top padding and mark the view with
 * a tag. The bar heights come from the platform's own dimension resources.
 */
package com.lorbevia.mango.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A transparent status bar drawn over by the content, and the views that make room for it.
 */
public class StatusBarUtils2 {

    /**
     * View tag key marking a view that adjustView has padded. restoreView reads this tag and
     * clears it.
     */
    private static final int TAG_PADDED = 0x7f000001;

    /**
     * Looks a platform dimension up by name in the system resources. When the name isn't found it
     * returns 0.
     */
    private static int systemDimen(String name) {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight() {
        return systemDimen("status_bar_height");
    }

    public static int getNavigationBarHeight() {
        return systemDimen("navigation_bar_height");
    }

    /**
     * True when the navigation bar takes room at the bottom of the root view.
     */
    public static boolean isNavigationBarShown(ViewGroup rootView) {
        View content = rootView.findViewById(android.R.id.content);
        // The bar counts as shown when the root reaches below the content's bottom: a root of 2340
        // with content ending at 2214 leaves 126, so true. Before layout both are 0 and the result
        // is false.
        return content != null && rootView.getHeight() - content.getBottom() > 0;
    }

    /**
     * Pads the view's top by the status bar's height, once.
     */
    public static void adjustView(View view) {
        // The tag keeps a second call from padding again. A top padding of 16 with a 24 px bar
        // becomes 40 once, never 64.
        if (view.getTag(TAG_PADDED) == null) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(), view.getPaddingRight(), view.getPaddingBottom());
            view.setTag(TAG_PADDED, Boolean.TRUE);
        }
    }

    public static void restoreView(View view) {
        if (view.getTag(TAG_PADDED) != null) {
            // Subtracts the height read now, which brings back the earlier padding as long as the
            // top padding wasn't changed in between.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() - getStatusBarHeight(), view.getPaddingRight(), view.getPaddingBottom());
            view.setTag(TAG_PADDED, null);
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // The translucent flag is cleared and bar backgrounds are left to the window;
        // setStatusBarColor shows nothing unless both are done.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The existing flags are kept and the layout flags are ORed in, so content extends under
        // the bar and other system UI settings stay as they were.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(color);
    }

    /**
     * Dark status bar icons (for light backgrounds) or light ones.
     */
    public static void setStatusBarDark(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit is toggled; every other visibility flag is kept.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * The window's content goes under a transparent status bar.
     */
    public static void makeTransparent(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // This replaces all visibility flags, so any light-status-bar bit set before is dropped.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * applyStatusBar, setup, setupStatusBar and setImmersive are all other names for
     * makeTransparent.
     */
    public static void applyStatusBar(Window window) {
        makeTransparent(window);
    }

    public static void setup(Window window) {
        makeTransparent(window);
    }

    public static void setupStatusBar(Window window) {
        makeTransparent(window);
    }

    public static void setImmersive(Window window) {
        makeTransparent(window);
    }

    public static void setLightStatusBar(Window window) {
        makeTransparent(window);
        // The light bit is added after makeTransparent because that call resets the visibility
        // flags and would clear it.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
