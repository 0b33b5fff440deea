/*
 * Changes the signed-in doctor's password. The submit tap first checks that both fields are
 * filled, then updatePassword sends them in one form POST to DMine/updatePassword with the stored
 * session cookie and token headers. The server's reply decides the outcome: its msg is always
 * shown, and only code 1 closes the screen. A loading dialog is shown for the whole request and is
 * dismissed on both the error path and the response path.
 */
package com.example.doctorclient.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;

import okhttp3.Call;

/**
 * Changes the password: the old one and the new one go to the server, which keeps the new one
 * for the next login.
 */
public class UpdatePwActivity extends UserBaseActivity<BaseAction> {

    @Override
    public int intiLayout() {
        return R.layout.activity_update_pw;
    }

    @Override
    protected BaseAction initAction() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered through a WeakReference, so the stack does not hold the activity in memory
        // after it finishes.
        ActivityStack.getInstance().addActivity(new WeakReference<Activity>(this));
        binding();
    }

    @Override
    protected void init() {
        super.init();
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.f_title_tv)).setText("修改密码");
        EditText oldEt = findViewById(R.id.et_old_pwd);
        EditText newEt = findViewById(R.id.et_new_pwd);
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            // length() counts raw characters and nothing is trimmed, so a field holding only
            // spaces passes this check.
            if (oldEt.length() == 0 || newEt.length() == 0) {
                showNormalToast("请填写完整");
                return;
            }
            updatePassword(oldEt.getText().toString(), newEt.getText().toString());
        });
    }

    /**
     * Called only from the submit tap, after both fields were checked as non-empty.
     */
    private void updatePassword(String oldPwd, String newPwd) {
        loadDialog(this);
        OkHttpUtils.post()
                .url(WebUrlUtil.BASE_URL + "DMine/updatePassword")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addParams("old_password", oldPwd)
                .addParams("password", newPwd)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The dialog opened in updatePassword is dismissed here as well, so a
                        // network failure does not leave it on screen.
                        loadDiss();
                        showNormalToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadDiss();
                        // The reply is read as a JSON object with a msg string and an integer
                        // code.
                        JSONObject object = JSON.parseObject(response);
                        showNormalToast(object.getString("msg"));
                        // Only code 1 counts as success. Any other code keeps the screen open with
                        // both fields as typed, so the doctor can correct them and submit again.
                        if (object.getIntValue("code") == 1) {
                            finish();
                        }
                    }
                });
    }
}
