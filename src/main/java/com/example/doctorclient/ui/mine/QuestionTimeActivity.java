/*
 * Reads and edits the doctor's daily consultation hours. init wires the toolbar, finds the two
 * fields, sets the save button and immediately loads the current values, so both requests pass
 * through send with a form built by Utilt.post. The isSave flag decides what a reply does. A
 * successful load quietly fills the fields, a save toasts the server's msg and closes on code 1,
 * any other code shows msg, and a network error shows a fixed message.
 */
package com.example.doctorclient.ui.mine;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.util.Utilt;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.lgh.huanglib.util.base.ActivityStack;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;

import okhttp3.Call;

/**
 * The consultation hours: the daily start and end time (HH:mm), loaded from and saved to the
 * server.
 */
public class QuestionTimeActivity extends UserBaseActivity<BaseAction> {

    /**
     * Kept as fields because the load callback writes into them after init has returned.
     */
    private EditText startEt;
    private EditText endEt;

    @Override
    public int intiLayout() {
        return R.layout.activity_question_time;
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
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.f_title_tv)).setText("问诊时间");
        startEt = findViewById(R.id.et_question_time_start);
        endEt = findViewById(R.id.et_question_time_end);
        // The texts are read at tap time and sent unchanged as start_time and end_time, with no
        // format check on this side.
        findViewById(R.id.tv_question_time_save).setOnClickListener(v -> send(Utilt.post("DMine/updateDoctorAsk_hours")
                .addParams("start_time", startEt.getText().toString())
                .addParams("end_time", endEt.getText().toString()), true));
        // Runs once per init; if it fails, the fields keep whatever the layout gave them.
        send(Utilt.post("DMine/getDoctorAsk_hours"), false);
    }

    /** Loading fills the two fields; saving shows the answer and closes on code 1. */
    private void send(PostFormBuilder builder, boolean isSave) {
        loadDialog(this);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadDiss();
                showNormalToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                loadDiss();
                JSONObject object = JSON.parseObject(response);
                int code = object.getIntValue("code");
                // The cases are: a load with code 1 shows nothing and only fills the fields, a
                // load with another code toasts msg, and a save toasts msg for every code.
                if (isSave || code != 1) {
                    showNormalToast(object.getString("msg"));
                }
                if (code == 1 && isSave) {
                    finish();
                } else if (code == 1) {
                    // The values are read from the data object of the reply, using the same keys
                    // the save sends.
                    JSONObject data = object.getJSONObject("data");
                    startEt.setText(data.getString("start_time"));
                    endEt.setText(data.getString("end_time"));
                }
            }
        });
    }
}
