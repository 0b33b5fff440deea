/*
 * Sends the article typed on this screen to the server as a form POST carrying the stored session
 * cookie and token headers. A tap on the submit button runs publish, which opens a loading dialog
 * and posts the two fields as the_title and content. When the reply arrives the dialog closes, the
 * server's msg is toasted, and the screen finishes only when code is 1. A network error only
 * closes the dialog, so the typed text stays for another try.
 */
package com.example.doctorclient.ui.mine;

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
 * Publishes an article (title and text, DMine/addDoctorNews); it then shows on the homepage's
 * 科普问答 page.
 */
public class PublishActivity extends UserBaseActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_publish;
    }

    @Override
    protected BaseAction initAction() {
        // No action object is used here; publish calls OkHttpUtils directly.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a weak reference goes on the stack, so the stack alone does not keep a finished
        // screen in memory.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view).statusBarDarkFont(true).init();
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.f_title_tv)).setText("发表文章");
    }

    @Override
    protected void init() {
        super.init();
        mContext = this;
        mActicity = this;
        // The fields are read when publish runs, so the text sent is whatever is in them at the
        // moment of the tap.
        findViewById(R.id.tv_publish_submit).setOnClickListener(v -> publish());
    }

    /** The server checks title and text; its msg is shown, and code 1 closes the screen. */
    private void publish() {
        // Both callbacks call loadDiss, so the dialog is closed whether the request succeeds or
        // fails.
        loadDialog(this);
        OkHttpUtils.post().url(WebUrlUtil.BASE_URL + "DMine/addDoctorNews")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addParams("the_title", ((EditText) findViewById(R.id.et_publish_title)).getText().toString())
                .addParams("content", ((EditText) findViewById(R.id.et_publish_content)).getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // No toast is shown on failure and the screen stays open with its input.
                        loadDiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadDiss();
                        JSONObject object = JSON.parseObject(response);
                        showNormalToast(object.getString("msg"));
                        // getIntValue gives 0 for a missing code, so such a reply is treated as a
                        // failure and keeps the screen open.
                        if (object.getIntValue("code") == 1) {
                            finish();
                        }
                    }
                });
    }
}
