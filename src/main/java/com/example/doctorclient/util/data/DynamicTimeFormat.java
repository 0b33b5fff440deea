/*
 * Formats epoch milliseconds as year-month-day hours:minutes in the default time zone, with a new
 * formatter on each call.
 */
package com.example.doctorclient.util.data;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps (ms) as text.
 */
public class DynamicTimeFormat {
    public static String LongToString5(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
