/*
 * Connects the logged-in doctor's IM client with userId as the connect argument. The callbacks
 * only write log lines, so the caller learns nothing of success or failure.
 */
package com.example.doctorclient.util.RongIMUtil;

import android.app.Activity;
import android.content.Context;

import com.lgh.huanglib.util.L;

import io.rong.imlib.RongIMClient;

/**
 * Connects the logged-in doctor to the IM service.
 */
public class RongUtil {

    public void loginRoogIM(Context context, Activity activity, String userId, String name, String portraitUrl) {
        RongIMClient.connect(userId, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String id) {
                L.i("IM connected as " + id + " (" + name + ")");
            }

            // Both failure callbacks log and return, and no retry is made.
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                L.e("RongUtil", "IM connect failed: " + errorCode);
            }

            @Override
            public void onTokenIncorrect() {
                L.e("RongUtil", "IM token refused");
            }
        });
    }
}
