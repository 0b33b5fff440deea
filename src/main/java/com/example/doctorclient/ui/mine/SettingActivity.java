/*
 * Settings screen for a doctor: it shows the consultation fee and a switch for receiving
 * consultations, lets the fee and duration be changed in a dialog, and opens the about, privacy,
 * terms and change-password screens. The fee and duration arrive as intent extras and the switch
 * state comes from MySp. Each change is posted to the server with the session cookie and token
 * headers, and the screen is updated only when the reply's code is 1. Logout is confirmed in a
 * dialog and sent through SettingAction; logoutSuccessful then closes the screen and clears the
 * stored login data.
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
import com.example.doctorclient.actions.SettingAction;
import com.example.doctorclient.event.ConsultationFeeDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.WebActivity;
import com.example.doctorclient.ui.impl.SettingView;
import com.example.doctorclient.ui.login.UpdatePwActivity;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.example.doctorclient.util.dialog.LogoutDialog;
import com.example.doctorclient.util.dialog.ModifyNewDialog;
import com.example.doctorclient.util.picker.TimePickerBuilder;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.lgh.huanglib.util.data.ResUtil;
import com.suke.widget.SwitchButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imlib.RongIMClient;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Locale;

import okhttp3.Call;

public class SettingActivity extends UserBaseActivity<SettingAction> implements SettingView {

    //问诊设置
    @BindView(R.id.tv_ask_doctors)
    TextView doctorsTv;//费用

    //是否接收消息
    @BindView(R.id.sb_setting_message)
    SwitchButton messageSb;

    /**
     * Collects the fee values returned by getConsultationFee; each call appends its values to this
     * list and hands the whole list to the picker.
     */
    ArrayList<String> dataBeans = new ArrayList<String>();

    @Override
    public int intiLayout() {
        return R.layout.activity_setting;
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.top_view)
    View topView;

    @BindView(R.id.f_title_tv)
    TextView titleTv;

    @Override
    public void onLigonError() {

    }

    @Override
    protected SettingAction initAction() {
        return new SettingAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stack holds only a weak reference, so registering here does not keep a finished
        // activity from being collected.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar
                .statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .statusBarDarkFont(true,0.2f)
                .addTag("SettingActivity")
                .navigationBarWithKitkatEnable(false)
                .init();
        toolbar.setNavigationOnClickListener(v->finish());

        titleTv.setText(ResUtil.getString(R.string.setting_tip_9));

        // Missing extras fall back to a fee of 0 and a duration of 30, so the label then reads
        // "￥0.00".
        price = getIntent().getDoubleExtra("fact_price",0);
        time = getIntent().getLongExtra("time",30);

        // Two decimals are shown, e.g. a price of 12.5 shows as "￥12.50".
        doctorsTv.setText("￥"+ String.format("%.2f",price));

    }

    @Override
    protected void init() {
        super.init();
        mContext = this;
        mActicity = this;

        // The saved switch state is set before the loadView call below attaches the change
        // listener, so this setChecked is not handled by that listener.
        messageSb.setChecked(MySp.getMessage(mContext));

        loadView();
    }

    @Override
    protected void loadView() {
        super.loadView();
        messageSb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // While a request is in flight, further switch changes are ignored and not sent to
                // the server.
                if (isNetworkUpdate){
                    return;
                }
                // The flag is cleared again in both onError and onResponse of the request below.
                isNetworkUpdate = true;
                updateDoctorAsk(isChecked);
            }
        });
    }

    private boolean isNetworkUpdate = false;
    private void updateDoctorAsk(boolean isChecked){
        loadDialog(this);

        OkHttpUtils
                .post()
                .url(WebUrlUtil.BASE_URL+"DMine/updateDoctorAsk_flag")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addParams("ask_flag", isChecked?"1":"0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadDiss();
                        isNetworkUpdate = false;
                        // When the request fails, the switch is set back to the position it had
                        // before the change.
                        messageSb.setChecked(!isChecked);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        L.i(response);
                        loadDiss();

                        JSONObject jsonObject = JSON.parseObject(response);
                        int code = jsonObject.getInteger("code");
                        if(1 == code){
                            // The new state is saved only on success; init reads this saved value
                            // the next time the screen opens.
                            MySp.setMessage(mContext,isChecked);
                        }else {
                            // Any other code puts the switch back, so it again shows the state
                            // from before the change.
                            messageSb.setChecked(!isChecked);
                        }
                        // Back to the position before this request, whatever taps the guard dropped
                        // meanwhile. The flag is cleared only after the possible setChecked above, so
                        // that change is swallowed by the guard and not sent back to the server.
                        isNetworkUpdate = false;
                        // The server's msg is shown on both success and failure.
                        showNormalToast(jsonObject.getString("msg"));
                    }
                });
    }

    /**
     * Filled from the intent extras, used to prefill the fee dialog, and replaced only after a
     * successful updateAskTime.
     */
    private double price;//问诊费用
    private long time;//问诊时间

    @OnClick({
            R.id.ll_ask_doctors
            ,R.id.tv_about
            ,R.id.tv_logout
            ,R.id.tv_terms_of_private
            ,R.id.tv_terms_of_pw
            ,R.id.tv_terms_of_service
    })
    void OnClick(View v){
        switch (v.getId()){
            //问诊费用
            case R.id.ll_ask_doctors:
                showSettingDialog();
                break;
                //关于我们
            case R.id.tv_about:
                startActivity(new Intent(mContext, WebActivity.class)
                        .putExtra("url",  WebUrlUtil.BASE_URL + "H5/mine/about.html")
                );
                break;
                //退出
            case R.id.tv_logout:
                // Logging out needs confirmation; confirm first starts the server logout through
                // SettingAction, then logs out of RongIMClient at once, without waiting for the
                // server reply or the network check's result.
                LogoutDialog dialog = new LogoutDialog(mContext,R.style.MY_AlertDialog);
                dialog.setOnClickListener(new LogoutDialog.OnClickListener() {
                    @Override
                    public void confirm() {
                        logout();
                        RongIMClient.getInstance().logout();
                    }
                });
                dialog.show();
                break;
                //隐私条款
            case R.id.tv_terms_of_private:
                Intent intent = new Intent(mContext, WebActivity.class);
                // Both terms pages pass a title and type 0 to WebActivity along with the URL,
                // while the about page passes only the URL.
                intent.putExtra("url", WebUrlUtil.BASE_URL + "/index/gethtml?IUID=user_private");
                intent.putExtra("Type_title","隐私政策");
                intent.putExtra("type",0);
                startActivity(intent);
                break;
            //修改密码
            case R.id.tv_terms_of_pw:
                startActivity(new Intent(this,UpdatePwActivity.class));
                break;
            //注册服务协议
            case R.id.tv_terms_of_service:
                Intent intent1 = new Intent(mContext, WebActivity.class);
                intent1.putExtra("url", WebUrlUtil.BASE_URL + "/index/gethtml?IUID=terms_service");
                intent1.putExtra("Type_title","服务协议");
                intent1.putExtra("type",0);
                startActivity(intent1);
                break;
        }
    }

    /**
     * 问诊费用设置
     */
    private void showSettingDialog(){
        // The dialog is prefilled with the current values, e.g. price 12.5 and time 30 give
        // "12.50" and "30", with a point in every locale, as the server and updateAskTime read it.
        ModifyNewDialog modifyNewDialog = new ModifyNewDialog(SettingActivity.this,R.style.MY_AlertDialog,"请输入问诊费",String.format(Locale.ROOT,"%.2f",price), String.valueOf(time));
        modifyNewDialog.setOnClickListener((content1, content2) -> {
            // The fee is checked before the duration, so with both fields empty only the fee
            // prompt appears; the dialog is dismissed in every branch, so an empty field closes it
            // and it has to be opened again.
            if (content1.isEmpty()){
                showNormalToast("请输入问诊金额");
            }else if (content2.isEmpty()){
                showNormalToast("请输入问诊时长");
            }else {
                // The strings are sent as typed; price and time are parsed only after the server
                // accepts them.
                updateAskTime(content1,content2);
            }
            modifyNewDialog.dismiss();
        });
        modifyNewDialog.show();
    }

    /**
     * 问诊费用设置
     * @param content1 问诊费用
     * @param content2 问诊时长
     */
    private void updateAskTime(String content1,String content2){
        loadDialog(SettingActivity.this);

        OkHttpUtils
                .post()
                .url(WebUrlUtil.BASE_URL+"DMine/updateDoctorAsk_time")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addParams("price", content1)
                .addParams("time", content2)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only closes the loading dialog; price, time and the
                        // label keep their values.
                        loadDiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadDiss();

                        JSONObject jsonObject = JSON.parseObject(response);
                        int code = jsonObject.getInteger("code");
                        if(1 == code){
                            // Local price and time change only on code 1. The fee is read as a plain
                            // decimal, so digits the server takes in any script (e.g. full-width)
                            // do not throw here.
                            price = new BigDecimal(content1.trim()).doubleValue();
                            time =Long.parseLong(content2);
                            // The label is rebuilt from the parsed price, e.g. "8" shows as
                            // "￥8.00".
                            doctorsTv.setText("￥"+String.format("%.2f",price));
                        }

                        showNormalToast(jsonObject.getString("msg"));
                    }
                });
    }

    /**
     * Fetches the list of fee choices, appends each entry's value to dataBeans and opens the
     * picker with the list; the picked value then goes to updateFactPrice.
     */
    private void getConsultationFee(){
        loadDialog(SettingActivity.this);

        OkHttpUtils
                .post()
                .url(WebUrlUtil.BASE_URL+"DMine/getConsultationFee")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadDiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadDiss();

                        ConsultationFeeDto entity = JSON.parseObject(response,ConsultationFeeDto.class);
                        for (ConsultationFeeDto.DataBean str : entity.getData()) {
                            dataBeans.add(str.getValue());
                        }
                        showSelectorDialog(dataBeans);

                    }
                });
    }

    /**
     * The picker built by setSexPicker lists the fee strings under the title "问诊费设置" and passes
     * the chosen string on unchanged.
     */
    private void showSelectorDialog(ArrayList<String> dataBeans){
        new TimePickerBuilder(mContext)
                .setSexPicker(dataBeans, "问诊费设置", new TimePickerBuilder.SexPickerCustomListener() {
                    @Override
                    public void sexSelect(String sex) {
                        updateFactPrice(sex);
                    }
                })
                .show();
    }

    /**
     * Sets the fee to a value picked from the list; on code 1 only the label changes, the price
     * field that prefills the dialog keeps its value, and no message is shown.
     */
    private void updateFactPrice(String content){
        loadDialog(SettingActivity.this);

        OkHttpUtils
                .post()
                .url(WebUrlUtil.BASE_URL+"DMine/updateFact_price")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addParams("fact_price", content)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadDiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        L.i(response);
                        loadDiss();

                        JSONObject jsonObject = JSON.parseObject(response);
                        int code = jsonObject.getInteger("code");
                        if(1 == code){
                            // The picked string is parsed as a double for display, e.g. "15" gives
                            // "￥15.00".
                            doctorsTv.setText("￥"+String.format("%.2f",Double.parseDouble(content)));
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration here is paired with toUnregister in onPause, so the action is registered
        // only while the screen is resumed.
        if(null != baseAction) baseAction.toRegister();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(null != baseAction) baseAction.toUnregister();
    }

    /**
     * The request is started only when checkNetwork2 passes; otherwise this method does nothing
     * more.
     */
    @Override
    public void logout() {
        //判断网络
        if(CheckNetwork.checkNetwork2(mContext)){
            loadDialog();
            baseAction.logout();
        }
    }

    @Override
    public void logoutSuccessful(String msg) {
        // finish does not stop this method, so the lines below still run; they remove the stored
        // settings, the session id and the token.
        loadDiss();
        finish();
        MySp.clearAllSP(mContext);
        MySharedPreferencesUtil.setSessionId(mContext, null);
        MySp.setHeadToken(mContext,null);
    }

    @Override
    public void onError(String message, int code) {
        // On failure the action's message is shown and the stored login data stays in place.
        loadDiss();
        showNormalToast(message);
    }
}
