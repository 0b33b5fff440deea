package com.example.doctorclient.actions;

import com.example.doctorclient.net.service.HttpManager;
import com.example.doctorclient.net.service.HttpPostService;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Runs a screen's requests: post() hands a request builder to the callback, manager.runHttp()
 * sends it, and the result reaches the action's MessageEvent through EventBus.
 */
public abstract class BaseAction<V> {

    protected V view;
    protected RxAppCompatActivity activity;
    protected HttpManager manager = new HttpManager(this);

    public BaseAction(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    public void attachView(V view) {
        this.view = view;
    }

    protected void post(String path, boolean flag, BaseActionCallBack<HttpPostService> callBack) {
        callBack.success(new HttpPostService());
    }

    public void toRegister() {
        register(this);
    }

    public void toUnregister() {
        unregister(this);
    }

    protected void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            try {
                EventBus.getDefault().register(subscriber);
            } catch (EventBusException e) {
                // an action without a MessageEvent receives no results
            }
        }
    }

    protected void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
