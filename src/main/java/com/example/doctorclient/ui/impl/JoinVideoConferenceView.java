package com.example.doctorclient.ui.impl;

public interface JoinVideoConferenceView extends BaseView {
    void joinRoom();

    /** The raw reply {code, msg, userid}. */
    void joinRoomSuccessful(String result);
}
