/*
 * Loads the doctor's profile and the full hospital list for the profile screen. Each method posts
 * its path constant with no parameters. MessageEvent matches the same constants and sends non-200
 * types to onError. Otherwise it parses the body with Gson into DoctorInfoDto or HospitalListDto.
 */
package com.example.doctorclient.actions;

import com.example.doctorclient.event.DoctorInfoDto;
import com.example.doctorclient.event.HospitalListDto;
import com.example.doctorclient.ui.impl.UserInfoView;
import com.google.gson.Gson;
import com.lgh.huanglib.actions.Action;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoAction extends BaseAction<UserInfoView> {

    private static final String DOCTORS_INFO = "DMine/getDoctorsInfo";
    /**
     * Each constant serves as both request path and case label, which ties each reply to its
     * request.
     */
    private static final String HOSPITAL_NAME = "Dmine/searchHospitalAll";

    public UserInfoAction(RxAppCompatActivity activity, UserInfoView view) {
        super(activity);
        attachView(view);
    }

    /** Name, sex, portrait, certificate photo and certification state. */
    public void getDoctorsInfo() {
        post(DOCTORS_INFO, false, service -> manager.runHttp(service.PostData_1(DOCTORS_INFO)));
    }

    /** Every hospital name. */
    public void getHospitalName() {
        post(HOSPITAL_NAME, false, service -> manager.runHttp(service.PostData_1(HOSPITAL_NAME)));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        switch (action.getIdentifying()) {
            case DOCTORS_INFO:
                if (action.getErrorType() != 200) {
                    view.onError(action.getMsg(action), action.getErrorType());
                    break;
                }
                DoctorInfoDto dto = new Gson().fromJson(action.getUserData().toString(), DoctorInfoDto.class);
                // -2: the session is gone.
                if (dto.getCode() == -2) {
                    view.onLigonError();
                } else {
                    view.getDoctorsInfoSuccessful(dto);
                }
                break;
            case HOSPITAL_NAME:
                // Same check as in the profile case: any type but 200 ends in onError.
                if (action.getErrorType() != 200) {
                    view.onError(action.getMsg(action), action.getErrorType());
                    break;
                }
                view.getHospitalNameSuccessful(new Gson().fromJson(action.getUserData().toString(), HospitalListDto.class));
                break;
        }
    }
}
