// Stand-in for XPopup (com.lxj.xpopup.core.ImageViewerPopupView).
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lxj.xpopup.photoview.PhotoView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows one image full screen on black, loaded through the XPopupImageLoader (the source view's
 * picture is shown until it arrives). A tap closes it. With the save button, the loader's file is
 * copied into the app's external Pictures dir.
 */
public class ImageViewerPopupView extends BasePopupView {

    private final PhotoView photoView;

    public ImageViewerPopupView(Context context, ImageView srcView, Object url, int placeholderColor,
                                boolean isShowSaveBtn, XPopupImageLoader imageLoader) {
        super(context);
        setBackgroundColor(Color.BLACK);
        photoView = new PhotoView(context);
        if (placeholderColor != -1) photoView.setBackgroundColor(placeholderColor);
        // The source view's picture appears at once and fills the screen, with no zoom out of
        // srcView, unlike XPopup, which animates the image from srcView when the viewer opens.
        if (srcView != null) photoView.setImageDrawable(srcView.getDrawable());
        photoView.setOnClickListener(v -> dismiss());
        addView(photoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (imageLoader != null) imageLoader.loadImage(0, url, photoView);

        if (isShowSaveBtn && imageLoader != null) {
            TextView save = new TextView(context);
            save.setText("保存");
            save.setTextColor(Color.WHITE);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            save.setPadding(pad, pad, pad, pad);
            save.setOnClickListener(v -> save(context, url, imageLoader));
            addView(save, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        }
    }

    private static void save(Context context, Object url, XPopupImageLoader loader) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean ok = false;
            try {
                File source = loader.getImageFile(context, url);
                // The copy goes into the app's own external Pictures dir, which the system gallery
                // does not list, unlike XPopup, which saves into the device's photo album.
                File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                if (dir == null) dir = context.getFilesDir();
                if (source != null && (dir.exists() || dir.mkdirs())) {
                    File target = new File(dir, "xpopup_" + System.currentTimeMillis() + ".jpg");
                    try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
                    }
                    ok = true;
                }
            } catch (Exception ignored) {
            }
            final boolean saved = ok;
            main.post(() -> Toast.makeText(context, saved ? "已保存" : "保存失败", Toast.LENGTH_SHORT).show());
        }).start();
    }
}
