package com.example.doctorclient.util.popup;

import android.content.Context;

import com.lxj.xpopup.XPopup;

/**
 * The app's entry to XPopup: {@code new CusviewXPopup.Builder(ctx).asImageViewer(...).show()}.
 */
public class CusviewXPopup {

    public static class Builder extends XPopup.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
