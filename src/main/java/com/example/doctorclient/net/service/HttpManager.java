package com.example.doctorclient.net.service;

import android.os.Handler;
import android.os.Looper;

import com.lgh.huanglib.actions.Action;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a request off the main thread and posts the result as a sticky Action (identifying = the
 * path, error type 200 on success, the body as user data).
 */
public class HttpManager {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Object owner;

    /** owner: the action whose MessageEvent receives the results. */
    public HttpManager(Object owner) {
        this.owner = owner;
    }

    public static class Call {
        final String path;
        final Request request;

        public Call(String path, Request request) {
            this.path = path;
            this.request = request;
        }
    }

    public void runHttp(Call call) {
        CLIENT.newCall(call.request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call c, IOException e) {
                deliver(new Action(call.path, -1, "网络异常，请稍后重试", e.toString()));
            }

            @Override
            public void onResponse(okhttp3.Call c, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                int type = response.isSuccessful() ? 200 : response.code();
                deliver(new Action(call.path, type, response.isSuccessful() ? "" : "服务器异常(" + type + ")", body));
            }
        });
    }

    private void deliver(Action action) {
        MAIN.post(() -> {
            EventBus bus = EventBus.getDefault();
            bus.postSticky(action);
            // Delivered at once when the owner is registered; else kept until it registers.
            if (bus.isRegistered(owner)) {
                bus.removeStickyEvent(action);
            }
        });
    }
}
