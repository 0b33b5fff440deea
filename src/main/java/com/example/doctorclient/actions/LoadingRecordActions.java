/*
 * Loads the list of earlier records and gives the view a parsed LoadingRecordListDto.
 * findPreviousRecordIndex() posts without parameters. MessageEvent receives every Action on the
 * bus and acts only on this path. On error type 200 it parses the body with Gson; otherwise it
 * forwards the message and type to onError.
 */
package com.example.doctorclient.actions;

import com.example.doctorclient.event.LoadingRecordListDto;
import com.example.doctorclient.ui.impl.LoadingRecordView;
import com.google.gson.Gson;
import com.lgh.huanglib.actions.Action;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoadingRecordActions extends BaseAction<LoadingRecordView> {

    public LoadingRecordActions(RxAppCompatActivity activity, LoadingRecordView view) {
        super(activity);
        attachView(view);
    }

    public void findPreviousRecordIndex() {
        // The path is also the identifier MessageEvent matches on.
        post("Health/findPreviousRecordIndex", false, httpPostService -> manager.runHttp(httpPostService.PostData_1("Health/findPreviousRecordIndex")));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        switch (action.getIdentifying()) {
            case "Health/findPreviousRecordIndex":
                if (action.getErrorType() == 200) {
                    // Gson maps the whole body onto LoadingRecordListDto, not just one field of
                    // it.
                    view.findPreviousRecordIndexSuccessful(new Gson().fromJson(action.getUserData().toString(), LoadingRecordListDto.class));
                } else {
                    view.onError(action.getMsg(action), action.getErrorType());
                }
                break;
        }
    }
}
