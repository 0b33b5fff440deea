/*
 * Asks the server to join a video room with its id and password and reports the outcome to the
 * view. joinRoom() sends both values as form fields. The reply returns through EventBus to
 * MessageEvent, which ignores every other identifier.
 */
package com.example.doctorclient.actions;

import com.example.doctorclient.net.service.HttpPostService;
import com.example.doctorclient.ui.impl.JoinVideoConferenceView;
import com.lgh.huanglib.actions.Action;
import com.lgh.huanglib.net.CollectionsUtils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JoinVideoConferenceAction extends BaseAction<JoinVideoConferenceView> {

    public JoinVideoConferenceAction(RxAppCompatActivity activity, JoinVideoConferenceView view) {
        super(activity);
        attachView(view);
    }

    public void joinRoom(String roomId, String password) {
        post("api/v1/Videomeet/joinVideoRoom", false, new BaseActionCallBack<HttpPostService>() {
            @Override
            public void success(HttpPostService httpPostService) {
                manager.runHttp(httpPostService.PostData_1(CollectionsUtils.changeMapToNet("roomid", roomId, "password", password), "api/v1/Videomeet/joinVideoRoom"));
            }
        });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {
        // The constant comes first in equals, so a null identifier falls through instead of
        // throwing.
        if ("api/v1/Videomeet/joinVideoRoom".equals(action.getIdentifying())) {
            if (action.getErrorType() == 200) {
                // The raw body string goes to the view unparsed, and joinRoomSuccessful reads it.
                view.joinRoomSuccessful(action.getUserData().toString());
            } else {
                view.onError(action.getMsg(action), action.getErrorType());
            }
        }
    }
}
