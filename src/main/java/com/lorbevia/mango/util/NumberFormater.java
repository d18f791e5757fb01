/*
 * Turns counts into short English labels such as 1.5K, 2M or 3B+, and caps ranks at a fixed
 * ceiling; both methods are static and keep no state.
 */
package com.lorbevia.mango.util;

import androidx.annotation.NonNull;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class NumberFormater {

    public static final double THOUSAND = 1e3;
    public static final double MILLION = 1e6;
    public static final double BILLION = 1e9;

    /**
     * format number, to 1000 -> 1K
     */
    @NonNull
    public static String format(long number) {
        // Locale.ENGLISH fixes the decimal separator as a dot whatever the device locale; the
        // pattern keeps at most one fractional digit and drops a trailing zero, so 2000 gives
        // "2K", not "2.0K".
        DecimalFormat decimalFormater = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
        decimalFormater.applyPattern("#.#");

        double num = number;
        // Building the BigDecimal from the decimal string keeps the division exact, and divide
        // without a scale is fine here because dividing by a power of ten always terminates.
        BigDecimal numBig = new BigDecimal(Double.toString(num));
        String format2K;
        if (num >= BILLION) {
            // Example: 2,500,000,000 divides to 2.5 and becomes "2.5B+"; 1500 takes the K branch
            // below and becomes "1.5K".
            format2K = String.format("%sB+", decimalFormater.format(numBig.divide(new BigDecimal(Double.toString(BILLION))).doubleValue()));
        } else if (num >= MILLION) {
            format2K = String.format("%sM", decimalFormater.format(numBig.divide(new BigDecimal(Double.toString(MILLION))).doubleValue()));
        } else if (num >= THOUSAND) {
            format2K = String.format("%sK", decimalFormater.format(numBig.divide(new BigDecimal(Double.toString(THOUSAND))).doubleValue()));
        } else {
            // Negative counts pass none of the thresholds above and are shown as 0.
            if (number < 0) {
                number = 0;
            }
            format2K = String.valueOf(number);
        }
        return format2K;
    }

    /**
     * Every rank of one million or more shows as the same capped label; smaller ranks, negatives
     * included, are printed as they are.
     */
    public static String formatHourRank(long rank) {
        if (rank >= 1e6) {
            return "999999+";
        }
        return String.valueOf(rank);
    }
}
