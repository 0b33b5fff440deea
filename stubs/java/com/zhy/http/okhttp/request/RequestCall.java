// Stand-in for okhttputils (com.zhy): runs a built request asynchronously, answers on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;
    private final int id;

    public RequestCall(Request request) {
        this.request = request;
        // The id passed to every callback is always 0 here, while the library takes it from the
        // builder's id(int) call, which these builders lack.
        this.id = 0;
    }

    public Request getRequest() {
        return request;
    }

    /** Sends the request; a non-2xx answer, a failure or a parse error go to onError. */
    public <T> void execute(final Callback<T> callback) {
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        fail(call, new IOException("request failed, response code is: " + response.code()), callback);
                        return;
                    }
                    if (callback == null) {
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    OkHttpUtils.runOnMain(() -> callback.onResponse(result, id));
                } catch (Exception e) {
                    fail(call, e, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private <T> void fail(final Call call, final Exception e, final Callback<T> callback) {
        if (callback != null) {
            OkHttpUtils.runOnMain(() -> callback.onError(call, e, id));
        }
    }
}
