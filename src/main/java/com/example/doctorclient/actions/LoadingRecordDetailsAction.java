/*
 * Fetches one earlier record by id and hands the view a LoadingRecordDetailsDto. getPrevious()
 * sends the id as its single form field. MessageEvent then picks the reply off the bus by path and
 * sends either the parsed record or the error message and type.
 */
package com.example.doctorclient.actions;

import com.example.doctorclient.event.LoadingRecordDetailsDto;
import com.example.doctorclient.ui.impl.LoadingRecordDetailsView;
import com.google.gson.Gson;
import com.lgh.huanglib.actions.Action;
import com.lgh.huanglib.net.CollectionsUtils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoadingRecordDetailsAction extends BaseAction<LoadingRecordDetailsView> {

    public LoadingRecordDetailsAction(RxAppCompatActivity activity, LoadingRecordDetailsView view) {
        super(activity);
        attachView(view);
    }

    public void getPrevious(String id) {
        // The path is also the identifier MessageEvent matches on.
        post("Health/getPrevious", false, httpPostService -> manager.runHttp(httpPostService.PostData_1(CollectionsUtils.changeMapToNet("id", id), "Health/getPrevious")));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        switch (action.getIdentifying()) {
            case "Health/getPrevious":
                // 200 is the success value for the request itself. The body is parsed only in that
                // case, so onError never receives a parsed record.
                if (action.getErrorType() == 200) {
                    view.getPreviousSuccessful(new Gson().fromJson(action.getUserData().toString(), LoadingRecordDetailsDto.class));
                } else {
                    view.onError(action.getMsg(action), action.getErrorType());
                }
                break;
        }
    }
}
