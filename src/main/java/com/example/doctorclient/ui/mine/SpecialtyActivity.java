/*
 * Edits one text field of the doctor's profile, and isSpec chooses which one. key() turns that
 * choice into the_spec or the_note, and the same key names the intent extra that seeds the field
 * and the property in the JSON that is sent. onClick wraps the text in a one-entry JSON object and
 * posts it as the form value param to DMine/updateDoctorsAuth. On code 1 the caller receives
 * result 5001 with the new text and the isSpec flag, so it can tell which field changed.
 */
package com.example.doctorclient.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
 * Edits the doctor's specialty (extra the_spec), saves it with DMine/updateDoctorsAuth and on
 * code 1 returns 5001 with content and isSpec.
 */
public class SpecialtyActivity extends UserBaseActivity {
    /**
     * These views are not assigned in this class, but initTitlebar uses them, so they must be set
     * before it runs.
     */
    View topView;
    Toolbar toolbar;
    TextView titleTv;
    EditText specialtyEt;

    /** true: the specialty (the_spec); false: the introduction (the_note). */
    protected boolean isSpec() {
        return true;
    }

    private String key() {
        // Example: with isSpec true the key is "the_spec" and the posted param is
        // {"the_spec":"<text>"}.
        return isSpec() ? "the_spec" : "the_note";
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_specialty;
    }

    @Override
    protected BaseAction initAction() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view).statusBarDarkFont(true).init();
        toolbar.setNavigationOnClickListener(v -> finish());
        titleTv.setText(isSpec() ? "专业擅长" : "个人简介");
        // The field is seeded from the extra under the same key, so the caller must pass it under
        // the_spec or the_note to match isSpec.
        specialtyEt.setText(getIntent().getStringExtra(key()));
    }

    void onClick(View v) {
        // The text is captured once, and this same string goes both to the server and back in the
        // result, even if the field is edited while the request runs.
        String content = specialtyEt.getText().toString();
        JSONObject param = new JSONObject();
        param.put(key(), content);
        loadDialog(this);
        OkHttpUtils.post().url(WebUrlUtil.BASE_URL + "DMine/updateDoctorsAuth")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addParams("param", JSON.toJSONString(param))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only the dialog closes: no result is set and the screen stays
                        // open.
                        loadDiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadDiss();
                        JSONObject object = JSON.parseObject(response);
                        showNormalToast(object.getString("msg"));
                        if (object.getIntValue("code") == 1) {
                            // The caller receives the text under content and the flag under
                            // isSpec, and it must check for result code 5001.
                            setResult(5001, new Intent().putExtra("content", content).putExtra("isSpec", isSpec()));
                            finish();
                        }
                    }
                });
    }
}
