/*
 * Sends a search for a value and type to the "index/search" endpoint, then turns the reply into a
 * SearchByTypeResultInfoDto for the attached view. Replies arrive through EventBus in MessageEvent
 * in one of two JSON shapes. The grouped shape is rebuilt into the list shape, so the view gets
 * the same type either way. Results reach MessageEvent only between toRegister and toUnregister.
 */
package com.example.doctorclient.actions;

import com.example.doctorclient.event.SearchByTypeResultInfoDto;
import com.example.doctorclient.event.SearchOfflineResultInfoDto;
import com.example.doctorclient.ui.impl.SearchByTypeView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lgh.huanglib.actions.Action;
import com.lgh.huanglib.net.CollectionsUtils;
import com.lgh.huanglib.util.L;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchByTypeAction extends BaseAction<SearchByTypeView> {

    /**
     * The view is attached here so MessageEvent can report success or errors to it.
     */
    public SearchByTypeAction(RxAppCompatActivity context, SearchByTypeView baseView) {
        super(context);
        attachView(baseView);
    }

    public void getSearchByTypeResultInfo(String value, String type) {
        new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("value", value)
                .addFormDataPart("type", type)
                .build();

        // The same path string is the identifier MessageEvent switches on, so both must stay
        // identical.
        post("index/search",
                false, httpPostService -> manager.runHttp(httpPostService.PostData_1(CollectionsUtils.changeMapToNet("value", value, "type", type),
                        "index/search")));
    }

    /**
     * Main-thread delivery lets the view be updated directly; being sticky, the last matching
     * event is also delivered when this object registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
        // Read once up front so both error branches pass the same message to the view.
        String msg = action.getMsg(action);
        // all over a single emitted value yields true only when the error type equals 200, so
        // aBoolean marks success.
        Observable.just(action.getErrorType()).all(integer -> integer == 200).subscribe(aBoolean -> {
            L.e("xx", "输出返回结果 " + aBoolean);
            switch (action.getIdentifying()) {
                case "index/search":
                    if (aBoolean) {
                        try {
                            // The payload is taken as a raw string so its shape can be checked
                            // before choosing which DTO to parse.
                            String s = action.getData().get("key_default_action_obj_").toString();
                            Gson gson = new Gson();
                            SearchByTypeResultInfoDto dto;
                            // Grouped result (disease/news/shop) is converted into the list form
                            if (s.contains("\"disease\":{\"data\":[") || s.contains("\"news\":{\"data\":[") || s.contains("\"shop\":{\"data\":[")) {
                                SearchOfflineResultInfoDto dtoOffline = gson.fromJson(s, new TypeToken<SearchOfflineResultInfoDto>() {
                                }.getType());
                                dto = new SearchByTypeResultInfoDto();
                                List<SearchByTypeResultInfoDto.ResultType> types = new ArrayList<>();
                                // Adds the groups in the order disease, news, shop; Gson leaves a
                                // group missing from the JSON as null, and those nulls are dropped.
                                types.add(dtoOffline.getData().getDisease());
                                types.add(dtoOffline.getData().getNews());
                                types.add(dtoOffline.getData().getShop());
                                // Every null entry is removed, so a reply holding only disease and
                                // shop gives a two-item list.
                                types.removeAll(Collections.singleton(null));
                                dto.setData(types);
                            } else {
                                dto = gson.fromJson(s, new TypeToken<SearchByTypeResultInfoDto>() {
                                }.getType());
                            }
                            view.getSearchResultSuccessful(dto);
                        } catch (JsonSyntaxException e) {
                            // Malformed JSON is reported to the view as a failed request instead
                            // of being thrown.
                            view.onError(msg, action.getErrorType());
                        }
                    } else {
                        view.onError(msg, action.getErrorType());
                    }
                    // Events with any other identifier match no case and are ignored.
                    break;
            }
        });
    }

    public void toRegister() {
        register(this);
    }

    public void toUnregister() {
        unregister(this);
    }
}
