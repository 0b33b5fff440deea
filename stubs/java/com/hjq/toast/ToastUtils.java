// Stand-in for hjq toast (com.hjq.toast): shows a plain Android Toast with the application context.
package com.hjq.toast;

import android.widget.Toast;

import com.lgh.huanglib.util.config.MyApplication;

public class ToastUtils {
    public static void show(CharSequence text) {
        if (text == null || MyApplication.getContext() == null) {
            return;
        }
        Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
