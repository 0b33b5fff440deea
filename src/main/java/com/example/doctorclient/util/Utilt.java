package com.example.doctorclient.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.event.Online;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import okhttp3.Call;

public class Utilt {

    /** The home page's top entries, in the order HomeFragment's click switch expects. */
    public List<String> getListData() {
        List<String> list = new ArrayList<>();
        list.add("我的患者");
        list.add("问诊");
        list.add("我的处方");
        list.add("新闻");
        list.add("咨询");
        return list;
    }

    /** The prescription types: 0 普通处方, 1 中药饮片, 2 中药颗粒 (the "position" extra). */
    public static ArrayList<Online> getPrescriptionAttribute() {
        ArrayList<Online> list = new ArrayList<>();
        String[] names = {"普通处方", "中药饮片", "中药颗粒"};
        for (int i = 0; i < names.length; i++) {
            Online o = new Online();
            o.setName(names[i]);
            o.setValue(i + 1 + "");
            list.add(o);
        }
        return list;
    }

    /**
     * Doses a day for a frequency text such as "3次/d"; a weekly one ("1次/w", "2次/w") gives -1 or
     * -2; a missing or other text gives 0.
     */
    public static double JudgmentFrequency(String memo) {
        if (memo == null || !memo.matches("\\d+次/[dw]")) {
            return 0;
        }
        int n = Integer.parseInt(memo.substring(0, memo.indexOf('次')));
        return memo.endsWith("w") ? -n : n;
    }

    /** The total of a course: doses a day x one dose x days; a weekly code counts its doses per 7 days. */
    public static double total(String memo, double one, double days) {
        double f = JudgmentFrequency(memo);
        return f < 0 ? one * days * -f / 7 : f * one * days;
    }

    /** A POST form to BASE_URL+path with the session headers. */
    public static PostFormBuilder post(String path) {
        return OkHttpUtils.post().url(WebUrlUtil.BASE_URL + path)
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()));
    }

    /** POSTs the form (key, value, ...) to BASE_URL+path with the session headers; the answer goes to done. */
    public static void post(String path, Consumer<JSONObject> done, String... params) {
        PostFormBuilder builder = post(path);
        for (int i = 0; i < params.length; i += 2) {
            builder.addParams(params[i], params[i + 1] == null ? "" : params[i + 1]);
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                done.accept(JSON.parseObject(response));
            }
        });
    }

    /** The entries of the server's code list "type" (ask/getSelectValue). */
    public static void getSelectValue(String type, Consumer<List<Online>> done) {
        post("ask/getSelectValue", o -> done.accept(JSON.parseArray(o.getString("data"), Online.class)), "type", type);
    }
}
