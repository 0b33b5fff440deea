/*
 * Fetches one health record by id and hands the view a parsed HealthJournalDetailsDto.
 * getHealthRecord() sends the id as its single form field; the reply comes back through EventBus
 * to MessageEvent, which acts only on the matching identifier and separates success from error by
 * error type.
 */
package com.example.doctorclient.actions;

import com.example.doctorclient.event.HealthJournalDetailsDto;
import com.example.doctorclient.ui.impl.HealthJournalDetailsView;
import com.google.gson.Gson;
import com.lgh.huanglib.actions.Action;
import com.lgh.huanglib.net.CollectionsUtils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HealthJournalDetailsAction extends BaseAction<HealthJournalDetailsView> {

    public HealthJournalDetailsAction(RxAppCompatActivity activity, HealthJournalDetailsView view) {
        super(activity);
        attachView(view);
    }

    public void getHealthRecord(String id) {
        // The path is also the identifier MessageEvent matches on.
        post("Health/getHealthRecord", false, httpPostService -> manager.runHttp(httpPostService.PostData_1(CollectionsUtils.changeMapToNet("id", id), "Health/getHealthRecord")));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        switch (action.getIdentifying()) {
            case "Health/getHealthRecord":
                // Error type 200 means the request went through, and the body is then parsed with
                // Gson; any other value reaches onError and the body is not parsed.
                if (action.getErrorType() == 200) {
                    view.getHealthRecordSuccessful(new Gson().fromJson(action.getUserData().toString(), HealthJournalDetailsDto.class));
                } else {
                    view.onError(action.getMsg(action), action.getErrorType());
                }
                break;
        }
    }
}
