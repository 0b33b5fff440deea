/*
 * Loads banner images: the banner hands each page's data object to displayImage, and Glide fetches
 * that item's image path appended to BASE_URL.
 */
package com.example.doctorclient.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.doctorclient.event.BannerDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.youth.banner.loader.ImageLoader;

/** Loads a banner page's image: the BannerDto's the_img under BASE_URL. */
public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The cast expects every banner item to be a BannerDto; any other type throws
        // ClassCastException.
        Glide.with(context).load(WebUrlUtil.BASE_URL + ((BannerDto) path).getThe_img()).into(imageView);
    }
}
