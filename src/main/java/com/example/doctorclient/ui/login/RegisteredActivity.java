package com.example.doctorclient.ui.login;

/**
 * Registers a doctor account with phone, SMS code and password.
 */
public class RegisteredActivity extends PhoneCodeActivity {
    @Override
    protected String title() {
        return "注册";
    }

    @Override
    protected String path() {
        return "mine/register";
    }
}
