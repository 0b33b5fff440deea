/*
 * Pairs two requests, a new room id and adding a video room, each with its success callback.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.ConsultsRoomDto;

public interface CreateConsultsView extends BaseView {
    void getNewRoomid();

    void getNewRoomidSuccessful(ConsultsRoomDto dto);

    void addVideoRoom();

    void addVideoRoomSuccessful(String result);
}
