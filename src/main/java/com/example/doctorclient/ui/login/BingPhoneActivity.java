/*
 * Reuses the PhoneCodeActivity form against WeiXin/bindPhone and sends the unionid extra in place
 * of a password. On success it stores the returned identity and opens the IM session before
 * closing.
 */
package com.example.doctorclient.ui.login;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.MainActivity;
import com.example.doctorclient.util.RongIMUtil.RongUtil;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.base.ActivityStack;
import com.zhy.http.okhttp.builder.PostFormBuilder;

/**
 * Binds the WeChat account (extra "unionid") to the doctor's phone, then logs in as WeChat login
 * does.
 */
public class BingPhoneActivity extends PhoneCodeActivity {
    @Override
    protected String title() {
        return "绑定手机号";
    }

    @Override
    protected String path() {
        return "WeiXin/bindPhone";
    }

    @Override
    protected void init() {
        super.init();
        // Runs after super.init, which assigns pwdEt; hiding the field also makes submit skip the
        // password check.
        pwdEt.setVisibility(View.GONE);
    }

    @Override
    protected void addParams(PostFormBuilder builder) {
        // Replaces the default instead of extending it, so no password field is sent.
        builder.addParams("unionid", getIntent().getStringExtra("unionid"));
    }

    @Override
    protected void onSubmitted(JSONObject answer) {
        JSONObject data = answer.getJSONObject("data");
        MySp.setToken(mContext, data.getString("iuid"));
        // The head token is what HttpPostService later sends as the token header.
        MySp.setHeadToken(mContext, data.getString("token"));
        MySp.setSessionId(mContext, "token=" + data.getString("token"));
        MySp.setRoogUserId(mContext, data.getString("iuid"));
        MySp.setRoogUserImg(mContext, data.getString("the_img"));
        MySp.setRoogUserName(mContext, data.getString("name"));
        new RongUtil().loginRoogIM(mContext, mActicity, data.getString("iuid"), data.getString("name"), WebUrlUtil.IMG_URL + data.getString("the_img"));
        MainActivity.isFirst = true;
        // Closes the login screen behind this one. The finish call here stands in for the default
        // onSubmitted, which is never called.
        ActivityStack.getInstance().exitClass(LoginActivity.class);
        finish();
    }
}
