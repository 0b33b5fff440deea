/*
 * Lets a doctor view and change consultation settings: two switches, each saved with its own
 * request, plus a fee and a duration entered through a dialog. On start, init first shows the
 * switch states saved locally through MySp, then loadView asks for the user's data, and
 * getUserInfoSuccessful overwrites the switches and fills the fee and duration labels from it.
 * Each switch change posts its flag with the session cookie and token headers. A reply with code 1
 * stores the new state locally, while a failed call or any other code turns the switch back. Fee
 * and duration edits are shown at once and get their old text back if the server does not accept
 * them.
 */
package com.example.doctorclient.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.QuestionSettingAction;
import com.example.doctorclient.event.DocMvAndUserInfoDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.impl.QuestionSettingView;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.example.doctorclient.util.dialog.ModifyDialog;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.lgh.huanglib.util.data.ResUtil;
import com.suke.widget.SwitchButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;

import okhttp3.Call;

public class QuestionSettingActivity extends UserBaseActivity<QuestionSettingAction> implements QuestionSettingView {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView titleTv;
    @BindView(R.id.sb_questionsetting_message)
    SwitchButton messageSb;
    @BindView(R.id.sb_questionsetting_money)
    SwitchButton moneySb;
    @BindView(R.id.ll_question_amount)
    LinearLayout ll_question_amount;
    @BindView(R.id.tv_question_amount)
    TextView tv_question_amount;
    @BindView(R.id.ll_length_consultation)
    LinearLayout ll_length_consultation;
    @BindView(R.id.tv_length_consultation)
    TextView tv_length_consultation;
    @BindView(R.id.tv_question_time)
    TextView tv_question_time;

    /**
     * Holds the last fee typed in the dialog. It is set before the server replies, and a refused
     * save restores only the label, not this field.
     */
    private String questionAmount = "";//问诊费用

    private String lengthConsultation = "";//问诊时长

    private boolean isNetworkUpdate = false;

    @Override
    protected QuestionSettingAction initAction() {
        return new QuestionSettingAction(this,this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_questionsetting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stack holds the activity through a weak reference, so the stack alone does not keep
        // a finished activity in memory.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        // Uses top_view as the status bar area and asks for dark status bar text; keyboardEnable
        // lets the layout adjust when the soft keyboard opens.
        mImmersionBar.statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .statusBarDarkFont(true , 0.2f)
                .addTag("QuestionSettingActivity")
                .navigationBarWithKitkatEnable(false)
                .init();

        // The toolbar's back arrow only closes this screen and returns no result.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleTv.setText(ResUtil.getString(R.string.consulting_setting));
    }

    @Override
    protected void init() {
        super.init();
        mContext = this;
        mActicity = this;

        // Local values fill the switches before loadView attaches the listeners, so these two
        // calls start no request.
        messageSb.setChecked(MySp.getMessage(mContext));
        moneySb.setChecked(MySp.getMoneyFlag(mContext));

        loadView();
    }

    @Override
    protected void loadView() {
        super.loadView();

        // The request goes out only when CheckNetwork reports a connection, and the server values
        // arrive later in getUserInfoSuccessful.
        getUserInfo(); /** 获取 问诊费用 时长 **/

        // Each tap posts at once, while the switch already shows the new state during the request.
        messageSb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                updateDoctorAsk(isChecked);
            }
        });

        // The server stores this switch with inverted values; see updateDoctorMoneyFlag.
        moneySb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                updateDoctorMoneyFlag(isChecked);
            }
        });
    }

    /**
     * The fee and duration rows open the edit dialog prefilled with the label's current text. The
     * time row opens QuestionTimeActivity instead.
     */
    @OnClick({R.id.ll_question_amount , R.id.ll_length_consultation , R.id.tv_question_time})
    void OnClick(View view){
        switch (view.getId()){
            case R.id.ll_question_amount:
                // Type 1 is the fee. The escaped string is the dialog title and is also the toast
                // shown on empty input.
                showEdittextDialog(1 , "\u8bf7\u8f93\u5165\u95ee\u8bca\u8d39" , tv_question_amount.getText().toString());
                break;
            case R.id.ll_length_consultation:
                showEdittextDialog(2 , "\u8bf7\u8f93\u5165\u95ee\u8bca\u65f6\u957f" , tv_length_consultation.getText().toString());
                break;
            case R.id.tv_question_time:
                Intent intent = new Intent(mContext , QuestionTimeActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 弹出设置问诊费用或时长的弹窗
     * @param type 1：问诊费用 2：问诊时长
     * @param title 弹窗标题，输入为空时也作为提示
     */
    private void showEdittextDialog(int type ,String title , String content){

        ModifyDialog modifyDialog = new ModifyDialog(mContext, R.style.MY_AlertDialog , title , content);

        modifyDialog.setOnClickListener(new ModifyDialog.OnClickListener(){
            @Override
            public void confirm(String modifyTxt) {
                // Empty input returns before dismiss, so the dialog is not closed here and nothing
                // is sent.
                if(TextUtils.isEmpty(modifyTxt)){
                    showNormalToast(title);
                    return;
                }

                switch (type){
                    case 1:
                        // The label and field change before the request returns. updateAskData puts
                        // the label back to content, its text before the edit, unless the server
                        // saves the value.
                        questionAmount = modifyTxt;
                        tv_question_amount.setText(questionAmount);
                        updateAskData("price" , modifyTxt , tv_question_amount , content);
                        break;
                    case 2:
                        // The duration takes the same path with the key time. Neither value is
                        // checked as a number before sending.
                        lengthConsultation = modifyTxt;
                        tv_length_consultation.setText(lengthConsultation);
                        updateAskData("time" , modifyTxt , tv_length_consultation , content);
                        break;
                }

                // The keyboard and dialog close as soon as the request starts, not when it
                // returns.
                hideInput();
                modifyDialog.dismiss();
            }
        });

        modifyDialog.show();
    }

    @Override
    public void onError(String tag, int errorCode) {

    }

    @Override
    public void onLigonError() {

    }

    @Override
    public void getUserInfo() {
        if(CheckNetwork.checkNetwork2(mContext))
            baseAction.getUserInfo();
    }

    @Override
    public void getUserInfoSuccessful(DocMvAndUserInfoDto dto) {
        // A null reply or null data leaves the screen as it is.
        if(dto != null){
            DocMvAndUserInfoDto.DataBean bean = dto.getData();
            if(bean != null){

                // An ask_flag of 0 means off, and any other value turns the message switch on.
                if(bean.getAsk_flag() == 0){
                    messageSb.setChecked(false);
                    isNetworkUpdate = false;
                }
                else{
                    messageSb.setChecked(true);
                    isNetworkUpdate = true;
                }

                // money_flag is inverted: 0 turns the money switch on and any other value turns it
                // off, matching the values sent in updateDoctorMoneyFlag.
                if(bean.getMoney_flag() == 0)
                    moneySb.setChecked(true);
                else
                    moneySb.setChecked(false);

                // Only positive values replace the labels, so a zero or negative fee keeps the
                // text already there. The string concatenation turns the number into its text.
                if(bean.getFact_price() > 0){
                    tv_question_amount.setText("" + bean.getFact_price());
                }
                if(bean.getAsk_timelen() > 0){
                    tv_length_consultation.setText("" + bean.getAsk_timelen());
                }
            }
        }
    }

    /**
     * Posts ask_flag 1 for on and 0 for off. A loading dialog covers the request and is closed in
     * both callbacks.
     */
    private void updateDoctorAsk(final boolean isChecked){
        loadDialog(this);
        OkHttpUtils
                .post()
                .url(WebUrlUtil.BASE_URL + "DMine/updateDoctorAsk_flag")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token" , MySp.getHeadToken(MyApplication.getContext()))
                .addParams("ask_flag" , isChecked ? "1" : "0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadDiss();
                        isNetworkUpdate = false;
                        // A network failure turns the switch back to its state before the tap, and
                        // nothing is stored locally.
                        messageSb.setChecked(!messageSb.isChecked());
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        L.i(response);
                        loadDiss();

                        // The reply is read as JSON with an integer code and a msg, and code 1
                        // means success.
                        JSONObject object = JSON.parseObject(response);
                        int code = object.getInteger("code");

                        if(code == 1){
                            // Only a confirmed change is saved locally, and init reads it the next
                            // time the screen opens.
                            MySp.setMessage(mContext , isChecked);
                        }else{
                            messageSb.setChecked(!messageSb.isChecked());
                        }
                        isNetworkUpdate = false;
                        showNormalToast(object.getString("msg"));
                    }
                });
    }

    /**
     * Sends money_flag 0 when the switch is on and 1 when it is off, the reverse of ask_flag. For
     * example, turning the switch on posts 0, and on success MySp stores true, the switch state
     * rather than the server value.
     */
    private void updateDoctorMoneyFlag(final boolean isChecked){
        loadDialog(this);
        OkHttpUtils
                .post()
                .url(WebUrlUtil.BASE_URL + "DMine/updateDoctorMoney_flag")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token" , MySp.getHeadToken(MyApplication.getContext()))
                .addParams("money_flag" , isChecked ? "0" : "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadDiss();
                        isNetworkUpdate = false;
                        moneySb.setChecked(!moneySb.isChecked());
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        L.i(response);
                        loadDiss();

                        JSONObject object = JSON.parseObject(response);
                        int code = object.getInteger("code");

                        if(code == 1){
                            MySp.setMoneyFlag(mContext , isChecked);
                        }else{
                            moneySb.setChecked(!moneySb.isChecked());
                        }
                        isNetworkUpdate = false;
                        showNormalToast(object.getString("msg"));
                    }
                });
    }

    /**
     * key is "price" or "time". content is sent exactly as typed. label shows the value and gets
     * back its old text when the request fails or the server refuses it.
     */
    private void updateAskData(String key , String content , final TextView label , final String old){
        // Both edits post to the same endpoint, and only the parameter name tells the server
        // whether the value is the fee or the duration.
        loadDialog(this);
        OkHttpUtils
                .post()
                .url(WebUrlUtil.BASE_URL + "DMine/updateDoctorAsk_time")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token" , MySp.getHeadToken(MyApplication.getContext()))
                .addParams("" + key , content)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadDiss();
                        // On failure only the label is restored; questionAmount or
                        // lengthConsultation keeps the typed value.
                        label.setText(old);
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        loadDiss();

                        JSONObject object = JSON.parseObject(response);
                        int code = object.getInteger("code");
                        // Any code other than 1 restores the old text, and the server's msg is
                        // shown for every reply.
                        if(code != 1)
                            label.setText(old);
                        showNormalToast(object.getString("msg"));
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with toUnregister in onPause, so the action stays registered only between
        // onResume and onPause.
        if(baseAction != null)
            baseAction.toRegister();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(baseAction != null)
            baseAction.toUnregister();
    }
}
