/*
 * Converts dp and sp to whole pixels through AutoSizeUtils with the application context, so
 * results follow the app's adapted density; every other method here is an alias of one of the two
 * converters.
 */
package com.lorbevia.mango.util;

import com.lorbevia.mango.MangoApplication;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class DensityUtils {

    public static int dpToPx(int dp) {
        return AutoSizeUtils.dp2px(MangoApplication.getInstance(), dp);
    }

    public static int spToPx(int sp) {
        return AutoSizeUtils.sp2px(MangoApplication.getInstance(), sp);
    }

    public static int dp2px(int dp) {
        return dpToPx(dp);
    }

    public static int dp(int dp) {
        return dpToPx(dp);
    }

    /**
     * Returns the already rounded int from dpToPx widened to float, so no fractional pixels are
     * kept.
     */
    public static float dpToPxFloat(int dp) {
        return dpToPx(dp);
    }

    public static int sp(int sp) {
        return spToPx(sp);
    }
}
