/*
 * Binds a LoginView to the shared action base; it sends no requests and has no MessageEvent
 * handler of its own.
 */
package com.example.doctorclient.actions;

import com.example.doctorclient.ui.impl.LoginView;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class LoginAction extends BaseAction<LoginView> {

    public LoginAction(RxAppCompatActivity activity, LoginView view) {
        super(activity);
        attachView(view);
    }
}
