/*
 * Runs the doctor app's sign-in screen, offering account/password login and WeChat authorization
 * login. A password login first fetches an RSA public key from the server. It encrypts the
 * password with that key and posts the account, the cipher text and an optional SMS code. A reply
 * code of -9 goes through mHandler to a dialog that collects the code and repeats the same
 * fetch-key-then-login path. A successful login by either password or WeChat writes the user id
 * and token into MySp, starts the chat login through RongUtil, sets MainActivity.isFirst and
 * finishes the activity.
 */
package com.example.doctorclient.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.LoginAction;
import com.example.doctorclient.event.LoginDto;
import com.example.doctorclient.event.WeiLoginDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.MainActivity;
import com.example.doctorclient.ui.WebActivity;
import com.example.doctorclient.ui.impl.LoginView;
import com.example.doctorclient.util.RSAUtil;
import com.example.doctorclient.util.RongIMUtil.RongUtil;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.config.MyApp;
import com.example.doctorclient.util.data.MySp;
import com.example.doctorclient.util.dialog.ModifyVerificationDialog;
import com.example.doctorclient.util.wechat.ShareUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.data.ResUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.security.PublicKey;

import okhttp3.Call;

/**
 * initAction supplies the LoginAction this screen works with. Implementing LoginView lets that
 * action report back through LoginSuccessful, authorizationSuccessful, onError and onLigonError.
 */
public class LoginActivity extends UserBaseActivity<LoginAction> implements LoginView {


    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView titleTv;

    @BindView(R.id.et_login_account)
    EditText loginAccountEt;


    @BindView(R.id.et_login_pwd)
    EditText loginPwdEt;

    @BindView(R.id.tv_private)
    TextView tvPrivate;

    /**
     * Holds the SystemClock.uptimeMillis value of the last login call that passed the throttle in
     * login. It is shared by the plain submit path and both dialog buttons.
     */
    private long lastonclickTime = 0;
    /**
     * Set only by the dialog's confirm button, so it stays null for a login that never showed the
     * dialog, and hideSoftKeyboard then does nothing.
     */
    private EditText code_editText;
    ShareUtil shareUtil;

    /**
     * Message what == 1 is the only signal handled; it opens the SMS code dialog. Both login paths
     * send it on a -9 reply, and any other what value is ignored.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                showEdittextDialog();
            }
        }

        ;
    };

    /**
     * Each dialog button fetches a fresh public key before calling login, rather than reusing an
     * earlier one. confirm passes the typed text as sms_code, while getCode sends the same request
     * with an empty sms_code.
     */
    private void showEdittextDialog() {
        ModifyVerificationDialog mCommonDialog = new ModifyVerificationDialog(mContext, R.style.MY_AlertDialog);

        mCommonDialog.setOnClickListener(new ModifyVerificationDialog.OnClickListener() {
            @Override
            public void confirm(String text, EditText editText) {
                // Kept so hideSoftKeyboard can close the keyboard opened for this field once the
                // login succeeds.
                code_editText = editText;
                OkHttpUtils
                        .get()
                        .url(WebUrlUtil.BASE_URL + "/Mine/getpublickey")
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtils.showShort("公钥获取失败");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // The key string is read from the "data" member of the JSON reply.
                                // The account and password are read from the fields when the reply
                                // arrives, not when the button was pressed.
                                JSONObject jsonObject = JSONObject.parseObject(response);
                                PublicKey publicKey = RSAUtil.getPublicKey(jsonObject.get("data").toString());
                                login(loginAccountEt.getText().toString(), loginPwdEt.getText().toString(), text, publicKey);
                            }
                        });

            }

            @Override
            public void getCode() {
                OkHttpUtils
                        .get()
                        .url(WebUrlUtil.BASE_URL + "/Mine/getpublickey")
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtils.showShort("公钥获取失败");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                JSONObject jsonObject = JSONObject.parseObject(response);
                                PublicKey publicKey = RSAUtil.getPublicKey(jsonObject.get("data").toString());
                                login(loginAccountEt.getText().toString(), loginPwdEt.getText().toString(), "", publicKey);
                            }
                        });

            }
        });
        mCommonDialog.show();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_login;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added as a WeakReference so the activity stack does not keep this screen alive after it
        // finishes.
        ActivityStack.getInstance().addActivity(new WeakReference<Activity>(this));
        binding();

    }

    @Override
    protected LoginAction initAction() {
        return new LoginAction(this, this);
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        // Pads the top_view placeholder for the status bar. keyboardEnable lets the layout react
        // when the soft keyboard appears over the input fields.
        mImmersionBar.statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .addTag("LoginActivity")
                .navigationBarWithKitkatEnable(false)
                .init();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleTv.setText(ResUtil.getString(R.string.login_tip_5));

    }

    @Override
    protected void init() {
        super.init();
        this.mActicity = this;
        this.mContext = this;
        // Registered here, before initView attaches the login listener. initView dereferences
        // shareUtil, so it relies on init having run first.
        shareUtil = new ShareUtil(this);
        shareUtil.register();
        // The two paint changes draw the privacy-policy link underlined and anti-aliased.
        tvPrivate.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvPrivate.getPaint().setAntiAlias(true);//抗锯齿
    }

    @Override
    protected void initView() {
        super.initView();
        // These callbacks close the loading dialog that the WeChat click opened, either directly
        // or through weiXinLogin's reply.
        shareUtil.setLoginListener(new ShareUtil.OnLoginResponseListener() {
            @Override
            public void onSuccess(ShareUtil.Response response) {
                Log.e("ShareUtil", "打印 ..onSuccess..");
                // When there is no network, the authorization code is dropped and only the loading
                // dialog is dismissed.
                if (CheckNetwork.checkNetwork2(mContext)) {
                    weiXinLogin(response.code);
                } else {
                    loadDiss();
                }
            }

            @Override
            public void onCancel() {
                Log.e("ShareUtil", "打印 ..onCancel..");
                showToast(ResUtil.getString(R.string.app_login_user_tip_9));
                loadDiss();
            }

            @Override
            public void onFail(String reason) {
                Log.e("ShareUtil", "打印 ..onFail.." + reason);
                showToast(ResUtil.getString(R.string.app_login_user_tip_10));
                loadDiss();
            }
        });
    }

    /**
     * The ButterKnife binding routes all five listed views to this method, and the switch picks
     * the action by view id.
     */
    @OnClick({R.id.tv_login_btn_login, R.id.tv_login_registered, R.id.tv_login_find_pwd, R.id.iv_login_WeChat, R.id.tv_private})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login_btn_login://登录
                submit();
                break;
            case R.id.tv_login_registered://注册
                jumpActivityNotFinish(mContext, RegisteredActivity.class);
                break;
            case R.id.tv_login_find_pwd://找回密码
                jumpActivityNotFinish(mContext, FindPwdCheckActivity.class);
                break;
            case R.id.iv_login_WeChat://微信

                // If WeChat is not installed, the method returns before any loading dialog opens,
                // so nothing needs dismissing.
                if (!MyApp.getWxApi().isWXAppInstalled()) {// 判断微信是否安装
                    showToast(ResUtil.getString(R.string.wechat_login));
                    return;
                }

                loadDialog(ResUtil.getString(R.string.main_process));
                // send oauth request
                final SendAuth.Req req = new SendAuth.Req();
                // The snsapi_userinfo scope asks for profile authorization. The outcome arrives
                // asynchronously through ShareUtil's listener, not as a return value here.
                req.scope = "snsapi_userinfo";
                MyApp.getWxApi().sendReq(req);
                break;
            case R.id.tv_private://隐私政策
                Intent intent = new Intent(mContext, WebActivity.class);
                // The server page is chosen by the IUID query value. The title and type extras are
                // read by WebActivity.
                intent.putExtra("url", WebUrlUtil.BASE_URL + "/index/gethtml?IUID=user_private");
                intent.putExtra("Type_title", "隐私政策");
                intent.putExtra("type", 0);
                startActivity(intent);

                break;


        }
    }

    /**
     * Checks that both fields are non-empty, using the same message for either one. It then
     * fetches the public key and logs in with an empty SMS code.
     */
    private void submit() {
        if (TextUtils.isEmpty(loginAccountEt.getText().toString())) {
            showNormalToast(ResUtil.getString(R.string.login_tip_1));
            return;
        }
        final String account = loginAccountEt.getText().toString();
        if (TextUtils.isEmpty(loginPwdEt.getText().toString())) {
            showNormalToast(ResUtil.getString(R.string.login_tip_1));
            return;
        }
        final String pwd = loginPwdEt.getText().toString();


        OkHttpUtils
                .get()
                .url(WebUrlUtil.BASE_URL + "/Mine/getpublickey")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("公钥获取失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        PublicKey publicKey = RSAUtil.getPublicKey(jsonObject.get("data").toString());
                        login(account, pwd, "", publicKey);
                    }
                });


    }

    /**
     * Throttles repeated attempts: if the last passing call was at 5000 ms, a call at 5800 ms
     * returns silently (800 ≤ 1000), while one at 6001 ms proceeds. A skipped call opens no
     * loading dialog.
     */
    private void login(final String account, final String pwd, String sms_code, final PublicKey publicKey) {
        long currentTime = SystemClock.uptimeMillis();
        if (currentTime - lastonclickTime <= 1000) {
            return;
        }
        lastonclickTime = currentTime;
        loadDialog(ResUtil.getString(R.string.login_tip_7));
        String enc = null;
        try {
            // getBytes uses the platform default charset, so the encrypted bytes depend on it. The
            // fixed temp and type values are sent unchanged on every attempt.
            enc = RSAUtil.encryptDataByPublicKey(pwd.getBytes(), publicKey);
            OkHttpUtils
                    .post()
                    .url(WebUrlUtil.BASE_URL + "mine/LoginActionH5")
                    .addParams("userName", account)
                    .addParams("password", enc)
                    .addParams("temp", "1")
                    .addParams("sms_code", sms_code)
                    .addParams("type", "1")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A transport failure only closes the loading dialog, with no message
                            // to the user.
                            loadDiss();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            loadDiss();
                            JSONObject jsonObject = JSON.parseObject(response);
                            int code = jsonObject.getInteger("code");
                            // -9 means an SMS code is required; the dialog opens through mHandler
                            // rather than directly.
                            if (code == -9) {
                                LoginDto result = new LoginDto();
                                result.setCode(-9);
                                mHandler.sendEmptyMessage(1);
                            } else if (code == 1) {
                                // The "data" member is read as a string and parsed again as its
                                // own JSON object. iuid is stored both as the token and as the
                                // chat user id, and the session id is the token prefixed with
                                // "token=".
                                JSONObject jsonObject1 = JSON.parseObject(jsonObject.getString("data"));
                                MySp.setToken(mContext, jsonObject1.getString("iuid"));
                                MySp.setHeadToken(mContext, jsonObject1.getString("token"));
                                MySp.setSessionId(mContext, "token=" + jsonObject1.getString("token"));
                                MySp.setRoogUserId(mContext, jsonObject1.getString("iuid"));
                                MySp.setRoogUserImg(mContext, jsonObject1.getString("the_img"));
                                MySp.setRoogUserName(mContext, jsonObject1.getString("name"));
                                MainActivity.isFirst = true;
                                // The avatar URL is WebUrlUtil.IMG_URL joined to the_img exactly
                                // as returned.
                                new RongUtil().loginRoogIM(mContext, mActicity, jsonObject1.getString("iuid"), jsonObject1.getString("name"), WebUrlUtil.IMG_URL + jsonObject1.getString("the_img"));
                                // The keyboard is hidden before finish so that the keyboard opened
                                // for the dialog's field is closed before the screen goes.
                                hideSoftKeyboard();
                                finish();
                            } else {
                                // Any code other than -9 or 1 shows the server's msg text.
                                showNormalToast(jsonObject.getString("msg"));

                            }
                        }
                    });
        } catch (IllegalArgumentException e) {
            loadDiss();
            showNormalToast("登录失败");
        }
    }

    @Override
    public void LoginSuccessful(LoginDto dto) {
        if (dto.getCode() == 1) {
            MySp.setToken(mContext, dto.getData().getIuid());
            MySp.setHeadToken(mContext, dto.getData().getToken());
            MySp.setSessionId(mContext, "token=" + dto.getData().getToken());
            MySp.setRoogUserId(mContext, dto.getData().getIuid());
            MySp.setRoogUserImg(mContext, dto.getData().getThe_img());
            MySp.setRoogUserName(mContext, dto.getData().getName());
            finish();
        } else if (dto.getCode() == -9) {//需要验证码
            mHandler.sendEmptyMessage(1);
        } else {//服务器不成功
            showNormalToast(dto.getMsg());
        }
        loadDiss();
    }

    /**
     * 微信登录
     */
    private void weiXinLogin(String code) {
        try
        {
            OkHttpUtils
                    .post()
                    .url(WebUrlUtil.BASE_URL + "WeiXin/WeiXinLogin")
                    .addParams("H5ORDOC", "1")
                    .addParams("code", code)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            loadDiss();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            loadDiss();
                            Log.e("微信登录>>>>>>>", "onResponse");
                            Gson gson = new Gson();
                            //  使用Gson的fromJson方法将JSON字符串转为对象
                            WeiLoginDto dto = gson.fromJson(response.toString(), new TypeToken<WeiLoginDto>() {
                            }.getType());
                            authorizationSuccessful(dto);
                        }
                    });
        } catch (IllegalArgumentException e) {
        }

    }

    @Override
    public void authorizationSuccessful(WeiLoginDto dto) {
        Log.e("ShareUtil", "authorizationSuccessful");
        loadDiss();
        showNormalToast(dto.getMsg());
        if (dto.getCode() == 1) {
            MySp.setToken(mContext, dto.getData().getIuid());
            MySp.setHeadToken(mContext, dto.getData().getToken());
            MySp.setRoogUserId(mContext, dto.getData().getIuid());
            MySp.setSessionId(mContext, "token=" + dto.getData().getToken());
            MySp.setRoogUserImg(mContext, dto.getData().getThe_img());
            MySp.setRoogUserName(mContext, dto.getData().getName());
            new RongUtil().loginRoogIM(mContext, mActicity, dto.getData().getIuid(), dto.getData().getName(), WebUrlUtil.IMG_URL + dto.getData().getThe_img());
            MainActivity.isFirst = true;
            finish();
        } else if (dto.getCode() == 0) {
            Intent intent = new Intent(mContext, BingPhoneActivity.class);
            intent.putExtra("unionid", dto.getData().getUnionid());
            startActivity(intent);
        } else if (dto.getCode() == -1) {
            Intent intent = new Intent(mContext, BingPhoneActivity.class);
            intent.putExtra("unionid", dto.getData().getUnionid());
            startActivity(intent);
        }

    }

    @Override
    public void onError(String errer, int errorType) {
        loadDiss();
        showNormalToast(errer);
    }

    /**
     * 隐藏输入法
     */
    public void hideSoftKeyboard() {
        if (code_editText != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(code_editText.getWindowToken(), 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check skips registration when no action exists. toRegister here pairs with
        // toUnregister in onPause, so registration lasts only while the screen is in the
        // foreground.
        if (baseAction != null) {
            baseAction.toRegister();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (baseAction != null) {
            baseAction.toUnregister();
        }
    }

    @Override
    public void onLigonError() {
    }


}
