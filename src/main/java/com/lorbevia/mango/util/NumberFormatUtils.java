/*
 * Turns counts into short display text. formatCompactCount divides by a thousand, a million or a
 * billion, truncates to two decimals and appends K, M or B+; most other methods delegate to it,
 * and two cap plain counts at a fixed limit.
 */
package com.lorbevia.mango.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class NumberFormatUtils {

    /** A count as the rooms, ranks and profiles show it: compact, as formatCompactCount. */
    public static String format(long count) {
        return formatCompactCount(count);
    }

    public static String formatNumber(long count) {
        return formatCompactCount(count);
    }

    public static String formatCompactCount(long count) {
        // The English locale keeps the decimal point a dot whatever the device locale, and "#.##"
        // drops trailing zeros, so 1.50 shows as "1.5".
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
        decimalFormat.applyPattern("#.##");
        BigDecimal originalCount = BigDecimal.valueOf(count);
        String formattedCount;
        if (count >= 1000000000) {
            formattedCount = String.format("%sB+", decimalFormat.format(originalCount.divide(BigDecimal.valueOf(1000000000), 2, RoundingMode.DOWN)));
        } else if (count >= 1000000) {
            // 1234567 / 1000000 to two places, rounded down, is 1.23 and gives "1.23M"; 1999999
            // gives "1.99M", never "2M".
            formattedCount = String.format("%sM", decimalFormat.format(originalCount.divide(BigDecimal.valueOf(1000000), 2, RoundingMode.DOWN)));
        } else if (count >= 1000) {
            formattedCount = String.format("%sK", decimalFormat.format(originalCount.divide(BigDecimal.valueOf(1000), 2, RoundingMode.DOWN)));
        } else {
            // Negative counts show as "0".
            if (count < 0) {
                formattedCount = String.valueOf(0);
            } else {
                formattedCount = String.valueOf(count);
            }
        }

        return formattedCount;
    }

    public static String formatCappedAt9999(long count) {
        // 9999 itself already gives "9999+"; negative counts pass through unchanged.
        if (count >= 9999) {
            return "9999+";
        } else {
            return String.valueOf(count);
        }
    }

    public static String formatCappedAt10000(long count) {
        if (count >= 10000) {
            return "10000+";
        } else {
            return String.valueOf(count);
        }
    }

    public static String formatCount(long count) {
        return formatCompactCount(count);
    }

    /** The gap to the next rank, compact as formatCompactCount. */
    public static String formatGap(long count) {
        return formatCompactCount(count);
    }

    /** A compact count with its sign: 1500 gives "+1.5K", -20 gives "-20", 0 gives "0". */
    public static String formatWithSign(long count) {
        if (count == 0) {
            return "0";
        }
        // Negative counts keep their sign here, while formatCompactCount alone shows them as "0".
        return (count > 0 ? "+" : "-") + formatCompactCount(Math.abs(count));
    }
}
