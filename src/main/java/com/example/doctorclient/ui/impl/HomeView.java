/*
 * Three home-page requests (banner images, user info and ask head), each answered by a matching
 * success callback with its typed result.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.BannerDto;
import com.example.doctorclient.event.HomeAskHeadDto;
import com.example.doctorclient.event.UserInfoDto;

public interface HomeView extends BaseView {
    void bannerImages();

    void bannerImagesSuccessful(BannerDto bannerDto);

    void getUserInfo();

    void getUserInfoSuccessful(UserInfoDto userInfoDto);

    void getAskHead();

    void getAskHeadSuccessful(HomeAskHeadDto homeAskHeadDto);
}
