/*
 * Subclasses supply the title and server path and may override addParams and onSubmitted, while
 * init wires the get-code and submit buttons. Both buttons end in send, which adds the phone,
 * posts the form and shows the reply's msg as a toast. Only a submit whose reply has code 1
 * reaches onSubmitted; the code request never does.
 */
package com.example.doctorclient.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.lgh.huanglib.util.base.ActivityStack;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;

import okhttp3.Call;

/**
 * A form of phone number, SMS code and (where asked) password, sent to one server path.
 * Register, find password and bind phone are its three uses.
 */
public abstract class PhoneCodeActivity extends UserBaseActivity<BaseAction> {

    /**
     * Protected so subclasses can adjust them, but they are only assigned in init.
     */
    protected EditText phoneEt;
    protected EditText codeEt;
    protected EditText pwdEt;

    protected abstract String title();

    protected abstract String path();

    /** Adds the screen's own fields to the submit request. */
    protected void addParams(PostFormBuilder builder) {
        // Default for screens that ask for a password; a subclass that hides the field should
        // override this.
        builder.addParams("password", pwdEt.getText().toString());
    }

    /** Runs after the server accepted the form; the answer is passed on. */
    protected void onSubmitted(JSONObject answer) {
        // The default success step just closes the screen.
        finish();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_phone_code;
    }

    @Override
    protected BaseAction initAction() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<Activity>(this));
        binding();
    }

    @Override
    protected void init() {
        super.init();
        ((TextView) findViewById(R.id.f_title_tv)).setText(title());
        phoneEt = findViewById(R.id.et_phone);
        codeEt = findViewById(R.id.et_code);
        pwdEt = findViewById(R.id.et_pwd);
        findViewById(R.id.tv_get_code).setOnClickListener(v -> {
            // Only the phone is needed to request a code.
            if (phoneEt.length() == 0) {
                showNormalToast("请输入手机号");
                return;
            }
            // Passing false keeps a code-request reply from ever triggering onSubmitted, even with
            // code 1.
            send(OkHttpUtils.post().url(WebUrlUtil.BASE_URL + "mine/sendSmsCode"), false);
        });
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Example: phone and code filled with pwdEt hidden and empty passes; the same with pwdEt
        // visible is stopped with a toast.
        if (phoneEt.length() == 0 || codeEt.length() == 0
                || (pwdEt.getVisibility() == View.VISIBLE && TextUtils.isEmpty(pwdEt.getText()))) {
            showNormalToast("请填写完整");
            return;
        }
        PostFormBuilder builder = OkHttpUtils.post().url(WebUrlUtil.BASE_URL + path())
                .addParams("sms_code", codeEt.getText().toString());
        // Subclass fields go in after sms_code and before send adds phone.
        addParams(builder);
        send(builder, true);
    }

    private void send(PostFormBuilder builder, boolean isSubmit) {
        builder.addParams("phone", phoneEt.getText().toString()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Every transport failure shows the same network toast.
                showNormalToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject answer = JSON.parseObject(response);
                // msg is shown for every reply, success or not.
                showNormalToast(answer.getString("msg"));
                if (isSubmit && answer.getIntValue("code") == 1) {
                    onSubmitted(answer);
                }
            }
        });
    }
}
