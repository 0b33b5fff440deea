package com.example.doctorclient.ui.impl;

/**
 * What every screen's view offers its action.
 */
public interface BaseView {
    void onError(String message, int code);

    void onLigonError();
}
