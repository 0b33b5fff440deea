/*
 * On each launch, whether a fresh create or a new intent to a running instance, the intent goes to
 * the app's IWXAPI, which calls back onResp. The activity then finishes, so it does not stay on
 * screen.
 */
package com.example.doctorclient.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.doctorclient.util.config.MyApp;
import com.example.doctorclient.util.wechat.ShareUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat returns its replies to this activity, which passes them to ShareUtil.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getWxApi().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MyApp.getWxApi().handleIntent(intent, this);
        finish();
    }

    /**
     * Requests from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        ShareUtil.onResp(resp);
    }
}
