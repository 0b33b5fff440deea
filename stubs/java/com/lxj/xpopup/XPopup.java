// Stand-in for XPopup (com.lxj.xpopup.XPopup).
package com.lxj.xpopup;

import android.content.Context;
import android.widget.ImageView;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

public class XPopup {

    public static class Builder {
        protected final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * A full-screen viewer for one image. isInfinite, placeholderStroke and placeholderRadius
         * only matter for the library's animations and pager and are ignored here.
         */
        public ImageViewerPopupView asImageViewer(ImageView srcView, Object url, boolean isInfinite,
                                                  int placeholderColor, int placeholderStroke,
                                                  int placeholderRadius, boolean isShowSaveBtn,
                                                  XPopupImageLoader imageLoader) {
            return new ImageViewerPopupView(context, srcView, url, placeholderColor, isShowSaveBtn, imageLoader);
        }
    }
}
