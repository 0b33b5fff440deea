/*
 * Backs the prescription editor. It loads a saved template's head and drug lines, loads the
 * service fee for a consultation, and uploads a prescription photo. The loads go through
 * request(), which posts via the shared HttpManager and gets its reply as an Action in
 * MessageEvent. The upload bypasses that path: it compresses the image and sends it with
 * OkHttpUtils, so its result arrives in a StringCallback rather than on the event bus. Each
 * handled reply ends in one success method or onError on the view.
 */
package com.example.doctorclient.actions;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.event.PrescriptionDrugDto;
import com.example.doctorclient.event.PrescriptionDrugInfoDto;
import com.example.doctorclient.event.post.DoctorServierPriceDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.impl.SelectNewPrescriptionDetailsView;
import com.example.doctorclient.util.data.MySp;
import com.google.gson.Gson;
import com.jkt.tcompress.TCompress;
import com.lgh.huanglib.actions.Action;
import com.lgh.huanglib.net.CollectionsUtils;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;

import okhttp3.Call;

/** The prescription editor's requests: template head and lines, photo upload, the fee. */
public class SelectNewPrescriptionDetailsAction extends BaseAction<SelectNewPrescriptionDetailsView> {

    public SelectNewPrescriptionDetailsAction(RxAppCompatActivity activity, SelectNewPrescriptionDetailsView view) {
        super(activity);
        attachView(view);
    }

    /**
     * params alternate name and value; for example, ("iuid", "a1", "asdrugid", "b2") becomes two
     * form fields. path doubles as the identifier MessageEvent matches.
     */
    private void request(String path, Object... params) {
        post(path, false, service -> manager.runHttp(service.PostData_1(CollectionsUtils.changeMapToNet(params), path)));
    }

    public void getDrugSaveHeadByIuid(String iuid) {
        request("DrugSave/getDrugSaveHeadByIuid", "iuid", iuid);
    }

    public void getDrugNewSaveDetailByIuid(String listIuid, String asdrugid) {
        // Both overloads use the same path and share one case in MessageEvent, so the view gets
        // the same callback whichever one was called.
        request("DrugSave/getDrugNewSaveDetailByIuid", "iuid", listIuid, "asdrugid", asdrugid);
    }

    public void getDrugNewSaveDetailByIuid(String listIuid) {
        request("DrugSave/getDrugNewSaveDetailByIuid", "iuid", listIuid);
    }

    public void getDoctorServierPrice(String askId) {
        // The consultation id is sent under the name iuid.
        request("Ask/getDoctorServierPrice", "iuid", askId);
    }

    /** Shrinks the picture to fit w x h, uploads it and hands on the stored file name. */
    public void updatafileName(String path, int w, int h) {
        // Compresses to JPEG at quality 70 with RGB_565, bounded by w and h, and writes a new
        // file. The upload then sends that compressed file, not the picture at path.
        File file = new TCompress.Builder().setMaxWidth(w).setMaxHeight(h).setQuality(70)
                .setFormat(Bitmap.CompressFormat.JPEG).setConfig(Bitmap.Config.RGB_565).build()
                .compressedToFile(new File(path));
        // This call bypasses post() and HttpManager, so the session cookie and token header are
        // attached here from stored preferences.
        OkHttpUtils.post().url(WebUrlUtil.BASE_URL + "Prescription/uploadPrescriptionImg")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addFile("file", file.getName(), file)
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed call reaches the view as the fixed message with type -1.
                        view.onError("图片上传失败", -1);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject object = JSON.parseObject(response);
                        // Unlike the event-bus replies, success here means the body's code is 1,
                        // and data then holds the stored file name.
                        if (object.getIntValue("code") == 1) {
                            view.updataFileNameSuccessful(object.getString("data"));
                        } else {
                            view.onError(object.getString("msg"), object.getIntValue("code"));
                        }
                    }
                });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        // The body is read before the switch so the three cases share it.
        String body = action.getUserData().toString();
        Gson gson = new Gson();
        switch (action.getIdentifying()) {
            case "DrugSave/getDrugSaveHeadByIuid":
                // Each case parses with the shared Gson only on type 200; otherwise onError gets
                // the action's message and type.
                if (action.getErrorType() == 200) view.getDrugSaveHeadByIuidSuccessful(gson.fromJson(body, PrescriptionDrugInfoDto.class));
                else view.onError(action.getMsg(action), action.getErrorType());
                break;
            case "DrugSave/getDrugNewSaveDetailByIuid":
                if (action.getErrorType() == 200) view.getDrugNewSaveDetailByIuidSuccessful(gson.fromJson(body, PrescriptionDrugDto.class));
                else view.onError(action.getMsg(action), action.getErrorType());
                break;
            case "Ask/getDoctorServierPrice":
                if (action.getErrorType() == 200) view.getDoctorServierPriceSuccessful(gson.fromJson(body, DoctorServierPriceDto.class));
                else view.onError(action.getMsg(action), action.getErrorType());
                break;
        }
    }
}
