package com.example.doctorclient.util.config;

import com.lgh.huanglib.util.config.MyApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The application: keeps the instance and the WeChat API registered under the app id.
 */
public class MyApp extends MyApplication {

    /** The WeChat app id that the service registered for this app. */
    public static final String WX_APP_ID = "wx_doctorclient";

    private static MyApp instance;
    private static IWXAPI wxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        wxApi.registerApp(WX_APP_ID);
    }

    public static MyApp getInstance() {
        return instance;
    }

    public static IWXAPI getWxApi() {
        return wxApi;
    }
}
