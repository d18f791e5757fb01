/*
 * Two entry points for compact counts, each passing the count unchanged to a different formatter
 * class.
 */
package com.lorbevia.mango.util;

/**
 * Short counts for labels: 1500 gives "1.5K".
 */
public class NumberUtils {

    public static String format(long count) {
        return NumberFormater.format(count);
    }

    public static String formatCount(long count) {
        return NumberFormatUtils.formatCompactCount(count);
    }
}
