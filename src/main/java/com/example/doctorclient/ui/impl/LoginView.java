/*
 * Two login outcomes: a plain LoginDto, or a WeiLoginDto from WeChat authorization.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.LoginDto;
import com.example.doctorclient.event.WeiLoginDto;

public interface LoginView extends BaseView {
    void LoginSuccessful(LoginDto dto);

    void authorizationSuccessful(WeiLoginDto dto);
}
