/*
 * Throttles repeated clicks per view by keeping the last accepted click time in the view's tag
 * under R.id.last_click_time.
 */
package com.lorbevia.mango.util;

import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.lorbevia.mango.R;

public class ClickUtils {

    public static boolean isFastClick(@NonNull View view) {
        return checkFastClick(view, 1000);
    }

    public static boolean checkFastClick(@NonNull View view, @IntRange(from = 0) long interval) {
        long currentTime = System.currentTimeMillis();
        Object tag = view.getTag(R.id.last_click_time);
        if (tag == null) {
            view.setTag(R.id.last_click_time, currentTime);
            return false;
        }
        // A click inside the interval leaves the stored time unchanged, so with 1000 ms the clicks
        // at 0, 600 and 1100 ms return false, true, false.
        boolean isFastClick = (currentTime - (long) tag < interval);
        if (!isFastClick) {
            view.setTag(R.id.last_click_time, currentTime);
        }
        return isFastClick;
    }

}
