// Stand-in for huanglib (com.lgh.huanglib): reads resources through the application context.
package com.lgh.huanglib.util.data;

import androidx.core.content.ContextCompat;

import com.lgh.huanglib.util.config.MyApplication;

public class ResUtil {
    public static String getString(int resId) {
        return MyApplication.getContext().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(MyApplication.getContext(), resId);
    }

    public static String getFormatString(int resId, Object... args) {
        return MyApplication.getContext().getString(resId, args);
    }
}
