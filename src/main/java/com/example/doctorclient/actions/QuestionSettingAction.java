/*
 * Loads the doctor's consultation settings together with the user info for the question settings
 * screen. getUserInfo() posts the USER_INFO path with no parameters. MessageEvent matches on the
 * same constant and parses the body into a DocMvAndUserInfoDto.
 */
package com.example.doctorclient.actions;

import com.example.doctorclient.event.DocMvAndUserInfoDto;
import com.example.doctorclient.ui.impl.QuestionSettingView;
import com.google.gson.Gson;
import com.lgh.huanglib.actions.Action;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionSettingAction extends BaseAction<QuestionSettingView> {

    /**
     * Used both as the request path and as the case label, so the two always match.
     */
    private static final String USER_INFO = "DMine/getDocMvAndUserInfo";

    public QuestionSettingAction(RxAppCompatActivity activity, QuestionSettingView view) {
        super(activity);
        attachView(view);
    }

    /** The doctor's name, avatar, switches, fee and duration. */
    public void getUserInfo() {
        post(USER_INFO, false, service -> manager.runHttp(service.PostData_1(USER_INFO)));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        switch (action.getIdentifying()) {
            case USER_INFO:
                // A non-200 type stops here with onError. The body is parsed only after this
                // check, and its own code is checked after that.
                if (action.getErrorType() != 200) {
                    view.onError(action.getMsg(action), action.getErrorType());
                    break;
                }
                DocMvAndUserInfoDto dto = new Gson().fromJson(action.getUserData().toString(), DocMvAndUserInfoDto.class);
                // -2: the session is gone.
                if (dto.getCode() == -2) {
                    view.onLigonError();
                } else {
                    view.getUserInfoSuccessful(dto);
                }
                break;
        }
    }
}
