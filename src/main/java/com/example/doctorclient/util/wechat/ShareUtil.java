/*
 * A static field keeps the last instance that called register. WXEntryActivity calls the static
 * onResp, which forwards a login reply to that instance's listener. Both register and
 * setLoginListener must happen before the WeChat login starts.
 */
package com.example.doctorclient.util.wechat;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Hands WeChat's login reply (delivered to wxapi.WXEntryActivity) to the screen that asked.
 */
public class ShareUtil {

    private static ShareUtil current;
    private final Activity activity;
    private OnLoginResponseListener loginListener;

    public ShareUtil(Activity activity) {
        this.activity = activity;
    }

    /** Makes this instance the receiver of the next WeChat reply. */
    public void register() {
        current = this;
    }

    public void setLoginListener(OnLoginResponseListener listener) {
        this.loginListener = listener;
    }

    public static void onResp(BaseResp resp) {
        // Replies that are not SendAuth.Resp, and replies that arrive with no registered listener,
        // are dropped.
        if (current == null || current.loginListener == null || !(resp instanceof SendAuth.Resp)) {
            return;
        }
        OnLoginResponseListener l = current.loginListener;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Response r = new Response();
            // On success, only the authorization code is copied into the Response.
            r.code = ((SendAuth.Resp) resp).code;
            l.onSuccess(r);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            l.onCancel();
        } else {
            // Any other error code ends in onFail with WeChat's errStr.
            l.onFail(resp.errStr);
        }
    }

    public static class Response {
        public String code;
    }

    public interface OnLoginResponseListener {
        void onSuccess(Response response);

        void onCancel();

        void onFail(String reason);
    }
}
