/*
 * Converts dp to pixels with the screen density, rounded to the nearest pixel: 10 dp at density
 * 1.5 gives 15.
 */
package com.example.doctorclient.util.data;

import android.content.Context;

public class DisplayUtil {

    public static int dip2px(Context context, int dip) {
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }
}
