/*
 * Requests a new video consultation room ID and creates a room with a password, then sends the
 * asynchronous replies back to the view. Each request method posts to an endpoint path, and
 * MessageEvent switches on that same path, read back as the Action's identifying string, to choose
 * the view callback. An error type of 200 counts as success; any other value goes to view.onError.
 */
package com.example.doctorclient.actions;

import com.example.doctorclient.event.ConsultsRoomDto;
import com.example.doctorclient.net.service.HttpPostService;
import com.example.doctorclient.ui.impl.CreateConsultsView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lgh.huanglib.actions.Action;
import com.lgh.huanglib.net.CollectionsUtils;
import com.lgh.huanglib.util.L;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreateConsultsAction extends BaseAction<CreateConsultsView> {

    public CreateConsultsAction(RxAppCompatActivity activity, CreateConsultsView view) {
        super(activity);
        attachView(view);
    }

    public void getRoomID() {
        post("api/v1/Videomeet/newRoomid", false, new BaseActionCallBack<HttpPostService>() {
            @Override
            public void success(HttpPostService httpPostService) {
                // The path is given to both post and PostData_1, and MessageEvent matches on it,
                // so changing it here means changing the case label too.
                manager.runHttp(httpPostService.PostData_1("api/v1/Videomeet/newRoomid"));
            }
        });
    }

    public void addVideoRoom(String roomId, String password) {
        post("api/v1/Videomeet/addVideoRoom2", false, new BaseActionCallBack<HttpPostService>() {
            @Override
            public void success(HttpPostService httpPostService) {
                // The room ID and password are passed to changeMapToNet as key and value pairs
                // under the keys "roomid" and "password".
                manager.runHttp(httpPostService.PostData_1(CollectionsUtils.changeMapToNet("roomid", roomId, "password", password), "api/v1/Videomeet/addVideoRoom2"));
            }
        });
    }

    /**
     * As a sticky EventBus subscriber, this also receives the most recent event of this type when
     * it registers, and it always runs on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {
        final String msg = action.getMsg(action);
        // Only one value is emitted, so all yields a single Boolean: 200 gives true and 401 gives
        // false.
        Observable.just(action.getErrorType()).all(new Predicate<Integer>() {
            @Override
            public boolean test(Integer integer) throws Exception {
                return integer == 200;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                L.e("xx", "输出返回结果 " + aBoolean);
                // An identifier that matches neither case is ignored.
                switch (action.getIdentifying()) {
                    case "api/v1/Videomeet/newRoomid":
                        if (aBoolean) {
                            L.e("xx", "输出返回结果 " + action.getUserData().toString());
                            Gson gson = new Gson();
                            try {
                                // If the JSON is malformed, neither the success callback nor
                                // onError is called.
                                ConsultsRoomDto consultsRoomDto = gson.fromJson(action.getUserData().toString(), new TypeToken<ConsultsRoomDto>() {
                                }.getType());
                                view.getNewRoomidSuccessful(consultsRoomDto);
                            } catch (JsonSyntaxException e) {
                                // malformed room data is ignored
                            }
                        } else {
                            view.onError(msg, action.getErrorType());
                        }
                        break;
                    case "api/v1/Videomeet/addVideoRoom2":
                        if (aBoolean) {
                            L.e("xx", "输出返回结果 " + action.getUserData().toString());
                            // The user data is handed to the view as a raw string without being
                            // parsed.
                            view.addVideoRoomSuccessful(action.getUserData().toString());
                        } else {
                            view.onError(msg, action.getErrorType());
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void toRegister() {
        register(this);
    }

    @Override
    public void toUnregister() {
        unregister(this);
    }
}
