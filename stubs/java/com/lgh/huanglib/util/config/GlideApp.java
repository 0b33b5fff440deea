// Stand-in for huanglib's generated Glide API (com.lgh.huanglib GlideApp): hands out Glide's own RequestManager.
package com.lgh.huanglib.util.config;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class GlideApp {
    private GlideApp() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
