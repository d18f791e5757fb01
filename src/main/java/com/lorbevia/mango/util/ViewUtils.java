/*
 * Empties the given container views and skips any argument that isn't a ViewGroup.
 */
package com.lorbevia.mango.util;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

    /**
     * Removes the children of each given layer.
     */
    public static void clear(View... views) {
        for (View view : views) {
            // instanceof is false for null, so null entries are skipped too.
            if (view instanceof ViewGroup) {
                ((ViewGroup) view).removeAllViews();
            }
        }
    }
}
