/*
 * getUserInfo requests info that returns as a DocMvAndUserInfoDto on success.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.DocMvAndUserInfoDto;

public interface QuestionSettingView extends BaseView {
    void getUserInfo();

    void getUserInfoSuccessful(DocMvAndUserInfoDto dto);
}
