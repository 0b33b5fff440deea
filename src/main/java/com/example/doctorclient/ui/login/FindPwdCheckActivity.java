package com.example.doctorclient.ui.login;

/**
 * Sets a new password after the SMS code for the account's phone is checked.
 */
public class FindPwdCheckActivity extends PhoneCodeActivity {
    @Override
    protected String title() {
        return "找回密码";
    }

    @Override
    protected String path() {
        return "mine/findPwd";
    }
}
