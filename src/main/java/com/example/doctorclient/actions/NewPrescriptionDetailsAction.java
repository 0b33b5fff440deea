/*
 * Loads a saved prescription and deletes one, both keyed by its iuid. Each method sends the iuid
 * as the only form field. MessageEvent accepts just these two identifiers and sends transport
 * errors to onError. It then treats the body per request: for a load, Gson parses it into a
 * NewPrescriptionDetailsDto; for a delete, fastjson reads the code and message.
 */
package com.example.doctorclient.actions;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.event.NewPrescriptionDetailsDto;
import com.example.doctorclient.ui.impl.NewPrescriptionDetailsView;
import com.google.gson.Gson;
import com.lgh.huanglib.actions.Action;
import com.lgh.huanglib.net.CollectionsUtils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** Loads and deletes a saved prescription. */
public class NewPrescriptionDetailsAction extends BaseAction<NewPrescriptionDetailsView> {

    public NewPrescriptionDetailsAction(RxAppCompatActivity activity, NewPrescriptionDetailsView view) {
        super(activity);
        attachView(view);
    }

    public void getPreInfoNew(String iuid) {
        post("Prescription/getPreInfo_new", false, service -> manager.runHttp(
                service.PostData_1(CollectionsUtils.changeMapToNet("iuid", iuid), "Prescription/getPreInfo_new")));
    }

    public void deletePrescription(String iuid) {
        post("Prescription/deletePrescription", false, service -> manager.runHttp(
                service.PostData_1(CollectionsUtils.changeMapToNet("iuid", iuid), "Prescription/deletePrescription")));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        String path = action.getIdentifying();
        // get marks the load reply; any other path that passes the check below is the delete
        // reply.
        boolean get = path.equals("Prescription/getPreInfo_new");
        if (!get && !path.equals("Prescription/deletePrescription")) {
            return;
        }
        if (action.getErrorType() != 200) {
            view.onError(action.getMsg(action), action.getErrorType());
            return;
        }
        String body = action.getUserData().toString();
        JSONObject object = JSON.parseObject(body);
        if (get) {
            view.getPreInfoNewSuccessful(new Gson().fromJson(body, NewPrescriptionDetailsDto.class));
        } else if (object.getIntValue("code") == 1) {
            view.deletePrescriptionSuccessful();
        } else {
            view.onError(object.getString("msg"), object.getIntValue("code"));
        }
    }
}
