package com.lorbevia.mango.util;

import com.lorbevia.mango.MangoApplication;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Both methods use the application instance as the context, so no activity is needed.
 */
public class DensityUtils {

    public static int dpToPx(int dp) {
        return AutoSizeUtils.dp2px(MangoApplication.getInstance(), dp);
    }

    public static int spToPx(int sp) {
        return AutoSizeUtils.sp2px(MangoApplication.getInstance(), sp);
    }
}
