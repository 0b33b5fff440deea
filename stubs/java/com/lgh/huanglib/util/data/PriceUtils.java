// Stand-in for huanglib (com.lgh.huanglib): formats prices with two decimals.
package com.lgh.huanglib.util.data;

import java.util.Locale;

public class PriceUtils {
    /** "%.2f" of a number or numeric string; null or non-numeric text gives "0.00". */
    public static String formatPrice(Object price) {
        double value = 0;
        if (price instanceof Number) {
            value = ((Number) price).doubleValue();
        } else if (price != null) {
            try {
                value = Double.parseDouble(price.toString().trim());
            } catch (NumberFormatException e) {
                value = 0;
            }
        }
        return String.format(Locale.US, "%.2f", value);
    }
}
