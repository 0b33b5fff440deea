// Stand-in for huanglib (com.lgh.huanglib): image loading helpers over Glide 4.
package com.lgh.huanglib.util.config;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class GlideUtil {
    /** Loads url into view; placeholder 0 means no placeholder/error image. */
    public static void setImage(Context context, String url, ImageView view, int placeholder) {
        request(context, url, placeholder).into(view);
    }

    /** Like setImage, cropped to a circle. */
    public static void setImageCircle(Context context, String url, ImageView view, int placeholder) {
        request(context, url, placeholder).circleCrop().into(view);
    }

    private static RequestBuilder<Drawable> request(Context context, String url, int placeholder) {
        RequestBuilder<Drawable> builder = Glide.with(context).load(url);
        if (placeholder != 0) {
            builder = builder.placeholder(placeholder).error(placeholder);
        }
        return builder;
    }
}
