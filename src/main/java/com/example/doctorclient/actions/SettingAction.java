/*
 * Logs the doctor out for the settings screen. logout() posts the LOGOUT path without parameters.
 * MessageEvent takes the reply on the main thread, sends non-200 types to onError, and otherwise
 * reads the body with fastjson.
 */
package com.example.doctorclient.actions;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.ui.impl.SettingView;
import com.lgh.huanglib.actions.Action;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingAction extends BaseAction<SettingView> {

    /**
     * Shared by the request and the case label.
     */
    private static final String LOGOUT = "DMine/logout";

    public SettingAction(RxAppCompatActivity activity, SettingView view) {
        super(activity);
        attachView(view);
    }

    /** The server drops the session; code 1 reaches logoutSuccessful. */
    public void logout() {
        post(LOGOUT, false, service -> manager.runHttp(service.PostData_1(LOGOUT)));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        switch (action.getIdentifying()) {
            case LOGOUT:
                if (action.getErrorType() != 200) {
                    view.onError(action.getMsg(action), action.getErrorType());
                    break;
                }
                JSONObject object = JSON.parseObject(action.getUserData().toString());
                // Success also needs code 1 in the body. For example, a 200 reply with code 0
                // calls onError(msg, 0), and logoutSuccessful is not called.
                if (object.getIntValue("code") == 1) {
                    view.logoutSuccessful(object.getString("msg"));
                } else {
                    view.onError(object.getString("msg"), object.getIntValue("code"));
                }
                break;
        }
    }
}
