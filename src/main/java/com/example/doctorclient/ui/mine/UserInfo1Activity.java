/*
 * Personal information menu: the screen shows the certification status passed in as "show_flag",
 * and four items each open another screen. The third item starts UserInfo3Activity for a result
 * with request code 8000. When it returns, the status is fetched again from the server, and both
 * the stored flag and the label are updated. No action object is created for this screen.
 */
package com.example.doctorclient.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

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

public class UserInfo1Activity extends UserBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.top_view)
    View topView;

    @BindView(R.id.f_title_tv)
    TextView titleTv;

    @BindView(R.id.tv_userinfo1_flag)
    TextView tvFlag;

    /**
     * Kept so the certification screen opens with the current status, and replaced after each
     * refetch.
     */
    int show_flag;

    @Override
    public int intiLayout() {
        return R.layout.activity_userinfo1;
    }

    /**
     * Returns null, so this screen has no action; its one request is made directly with
     * OkHttpUtils.
     */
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
    protected void init() {
        super.init();
        mActicity = this;
        mContext =this;
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar
                .statusBarView(R.id.top_view)
                .navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(true)
                .addTag("UserInfo1Activity")
                .init();
        toolbar.setNavigationOnClickListener(v->finish());

        titleTv.setText("个人信息");

        // A missing extra counts as 0, which is shown as "未认证".
        show_flag = getIntent().getIntExtra("show_flag",0);
        showFlag(show_flag);
    }

    /**
     * 是否认证标记
     * @param show_flag 状态：0未认证，1已认证，2认证未通过，3认证中
     */
    private void showFlag(int show_flag){
        // A value outside 0 to 3 leaves the label text unchanged.
        switch (show_flag){
            case 0:
                tvFlag.setText("未认证");
                break;
            case 1:
                tvFlag.setText("已认证");
                break;
            case 2:
                tvFlag.setText("认证未通过");
                break;
            case 3:
                tvFlag.setText("认证中");
                break;
        }
    }

    @OnClick({R.id.iv_userinfo1_item1, R.id.iv_userinfo1_item2, R.id.iv_userinfo1_item3, R.id.iv_userinfo1_item4,})
    void OnClick(View v){
        switch (v.getId()){
            case R.id.iv_userinfo1_item1:
                startActivity(new Intent(this, UserInfoActivity.class));
                break;
            case R.id.iv_userinfo1_item2:
                startActivity(new Intent(this, UserInfo2Activity.class));
                break;
            case R.id.iv_userinfo1_item3:
                // Request code 8000 ties this launch to the check in onActivityResult.
                startActivityForResult(new Intent(this, UserInfo3Activity.class)
                        .putExtra("show_flag",show_flag),8000);

                break;
                case R.id.iv_userinfo1_item4:
                startActivity(new Intent(this, QuestionSettingActivity.class));
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code, including a cancelled return, triggers the refetch; the returned data
        // is not read.
        if(requestCode == 8000){
            getUserInfo();
        }
    }

    private void getUserInfo(){
        loadDialog(this);

        // Sent with the same session cookie and token headers as the other requests; the reply
        // carries the status inside "data".
        OkHttpUtils
                .post()
                .url(WebUrlUtil.BASE_URL+"DMine/getSessionUserInfoApp")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only closes the loading dialog, so the old status stays
                        // on screen.
                        loadDiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadDiss();

                        JSONObject jsonObject = JSON.parseObject(response);
                        int code = jsonObject.getInteger("code");
                        if (code == 1) {
                            // data is read back as text and parsed again; the assignment updates
                            // the field and the label in one step, so the next launch of
                            // UserInfo3Activity gets the new status.
                            JSONObject data = JSON.parseObject(jsonObject.getString("data"));
                            showFlag(show_flag = data.getInteger("show_flag"));
                        }
                    }
                });
    }
}
