/*
 * Requests the health journal list and gives the view a parsed HealthJournalDto.
 * findHealthRecord() posts with no parameters; the reply comes back as an Action event to
 * MessageEvent, which picks its case by the identifying string and sends the view either the
 * parsed object or the error message and type.
 */
package com.example.doctorclient.actions;

import com.example.doctorclient.event.HealthJournalDto;
import com.example.doctorclient.ui.impl.HealthJournalView;
import com.google.gson.Gson;
import com.lgh.huanglib.actions.Action;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HealthJournalAction extends BaseAction<HealthJournalView> {

    public HealthJournalAction(RxAppCompatActivity activity, HealthJournalView view) {
        super(activity);
        attachView(view);
    }

    public void findHealthRecord() {
        // The path is also the identifier MessageEvent matches on.
        post("Health/findHealthRecord", false, httpPostService -> manager.runHttp(httpPostService.PostData_1("Health/findHealthRecord")));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        switch (action.getIdentifying()) {
            case "Health/findHealthRecord":
                // Only an error type of 200 leads to parsing the body; any other value goes to
                // onError with the action's message and that value.
                if (action.getErrorType() == 200) {
                    view.findHealthRecordSuccessful(new Gson().fromJson(action.getUserData().toString(), HealthJournalDto.class));
                } else {
                    view.onError(action.getMsg(action), action.getErrorType());
                }
                break;
        }
    }
}
