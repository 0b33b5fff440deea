/*
 * Logs out and receives the server's message text on success.
 */
package com.example.doctorclient.ui.impl;

public interface SettingView extends BaseView {
    void logout();

    void logoutSuccessful(String msg);
}
