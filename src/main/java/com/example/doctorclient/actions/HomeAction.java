/*
 * Loads the data behind the home page: the doctor's own info and the consultation heads. Each
 * public method posts one request. Replies arrive on the main thread as Action events, and
 * MessageEvent routes them by identifier. On error type 200 it parses the body with Gson;
 * otherwise it passes the message and type to onError. Each reply has its own case, so the two
 * replies are handled independently.
 */
package com.example.doctorclient.actions;

import com.example.doctorclient.event.HomeAskHeadDto;
import com.example.doctorclient.event.UserInfoDto;
import com.example.doctorclient.net.service.HttpPostService;
import com.example.doctorclient.ui.impl.HomeView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lgh.huanglib.actions.Action;
import com.lgh.huanglib.net.CollectionsUtils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** The home page's requests: the doctor's name and avatar, and the pending consultations. */
public class HomeAction extends BaseAction<HomeView> {

    public HomeAction(RxAppCompatActivity activity, HomeView view) {
        super(activity);
        attachView(view);
    }

    public void getUserInfo() {
        post("DMine/getUserInfo", false, new BaseActionCallBack<HttpPostService>() {
            @Override
            public void success(HttpPostService httpPostService) {
                manager.runHttp(httpPostService.PostData_1("DMine/getUserInfo"));
            }
        });
    }

    /** askFlag -1 asks for every consultation still open (0 to accept, 1 running). */
    public void getAskHead(int askFlag) {
        post("Ask/getAskHead", false, new BaseActionCallBack<HttpPostService>() {
            @Override
            public void success(HttpPostService httpPostService) {
                // The key and the int flag go to changeMapToNet as one name-value pair, and the
                // path names both the request and its reply.
                manager.runHttp(httpPostService.PostData_1(CollectionsUtils.changeMapToNet("ask_flag", askFlag), "Ask/getAskHead"));
            }
        });
    }

    /**
     * sticky means an Action posted before this object registered is still delivered when it
     * registers. MAIN puts the view calls on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {
        // Computed once for both cases; 200 is the only value that counts as success.
        boolean ok = action.getErrorType() == 200;
        switch (action.getIdentifying()) {
            case "DMine/getUserInfo":
                if (ok) {
                    try {
                        // Every code reaches the view, which tells them apart.
                        view.getUserInfoSuccessful(new Gson().fromJson(action.getUserData().toString(), UserInfoDto.class));
                    } catch (JsonSyntaxException e) {
                        // malformed data is ignored
                    }
                } else {
                    view.onError(action.getMsg(action), action.getErrorType());
                }
                break;
            case "Ask/getAskHead":
                if (ok) {
                    try {
                        // A body Gson cannot parse throws JsonSyntaxException. It is swallowed
                        // here, so the view gets neither a success call nor an error call.
                        view.getAskHeadSuccessful(new Gson().fromJson(action.getUserData().toString(), HomeAskHeadDto.class));
                    } catch (JsonSyntaxException e) {
                        // malformed data is ignored
                    }
                } else {
                    view.onError(action.getMsg(action), action.getErrorType());
                }
                break;
        }
    }
}
