/*
 * Builds each POST as a form body sent to WebUrlUtil.BASE_URL plus the path, with the stored
 * session as the Cookie header and the stored head token as the token header. The request is only
 * built here and runs when HttpManager.runHttp gets the returned Call.
 */
package com.example.doctorclient.net.service;

import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;

import java.util.Collections;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Builds the app's POST requests: form fields to BASE_URL+path, with the session headers.
 */
public class HttpPostService {

    /**
     * Same request with no form fields.
     */
    public HttpManager.Call PostData_1(String path) {
        return PostData_1(Collections.emptyMap(), path);
    }

    public HttpManager.Call PostData_1(Map<String, String> params, String path) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // A null value is sent as an empty field instead of being handed to the builder as
            // null.
            body.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        String session = MySharedPreferencesUtil.getSessionId(MyApplication.getContext());
        String token = MySp.getHeadToken(MyApplication.getContext());
        Request request = new Request.Builder()
                .url(WebUrlUtil.BASE_URL + path)
                .header("Cookie", session == null ? "" : session)
                .header("token", token == null ? "" : token)
                .post(body.build())
                .build();
        // The path is kept so HttpManager tags the resulting Action with it.
        return new HttpManager.Call(path, request);
    }
}
