// Stand-in for huanglib (com.lgh.huanglib): logging through android.util.Log.
package com.lgh.huanglib.util;

import android.util.Log;

public class L {
    private static final String TAG = "lgh";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
