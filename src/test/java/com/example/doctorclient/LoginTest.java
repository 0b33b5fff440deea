/*
 * Robolectric tests for the login flows against the stub server: password login, login with an SMS
 * check, registration, password recovery and binding a WeChat account to a phone. The login helper
 * fills in the form and taps the button; each test then waits for the activity to finish or for a
 * toast, and checks the stored session through MySp, the session id preferences and the IM client.
 * fillPhoneCode drives the three phone-code screens, which share the same view ids, so the code a
 * test uses is the one the server recorded for that phone.
 */
package com.example.doctorclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.example.doctorclient.ui.login.BingPhoneActivity;
import com.example.doctorclient.ui.login.FindPwdCheckActivity;
import com.example.doctorclient.ui.login.LoginActivity;
import com.example.doctorclient.ui.login.RegisteredActivity;
import com.example.doctorclient.util.data.MySp;
import com.example.doctorclient.util.dialog.ModifyVerificationDialog;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import io.rong.imlib.RongIMClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends TestBase {

    /**
     * Returns right after the tap; the caller waits for the result.
     */
    private LoginActivity login(String account, String pwd) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_login_account)).setText(account);
        ((EditText) a.findViewById(R.id.et_login_pwd)).setText(pwd);
        click(a.getWindow().getDecorView(), R.id.tv_login_btn_login);
        return a;
    }

    @Test
    public void rightPasswordStoresSessionAndFinishes() {
        LoginActivity a = login("13800000001", "123456");
        waitFor(a::isFinishing);
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        String token = MySp.getHeadToken(ctx);
        // The session id is stored as "token=" followed by the same head token that MySp returns.
        assertEquals("token=" + token, MySharedPreferencesUtil.getSessionId(ctx));
        assertEquals("d1001", MySp.getToken(ctx));
        // A successful login also connects the IM client as the same user id.
        assertEquals("d1001", RongIMClient.getInstance().getCurrentUserId());
        assertEquals("d1001", server.find("doctors", "iuid", "d1001").getString("iuid"));
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginActivity a = login("13800000001", "bad");
        waitForToast("账号或密码错误");
        assertFalse(a.isFinishing());
    }

    @Test
    public void emptyFieldShowsTip() {
        login("13800000001", "");
        waitForToast(RuntimeEnvironment.getApplication().getString(R.string.login_tip_1));
    }

    @Test
    public void smsCheckAsksForCodeAndLogsInWithIt() {
        LoginActivity a = login("13800000002", "123456");
        // This account logs in only after an SMS check, so a verification dialog appears and the
        // login is not finished yet.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ModifyVerificationDialog);
        Dialog d = ShadowDialog.getLatestDialog();
        // The stub server keeps the last code sent, keyed by phone number.
        String code = server.db.getJSONObject("sms").getString("13800000002");
        ((EditText) d.findViewById(R.id.et_dialog_code)).setText(code);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // the user types the code
        d.findViewById(R.id.tv_dialog_confirm).performClick();
        waitFor(a::isFinishing);
        // The SMS-checked login ends with this account's user id, d1002, as the stored token.
        assertEquals("d1002", MySp.getToken(a));
    }

    @Test
    public void weChatNotInstalledShowsToast() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(a.getWindow().getDecorView(), R.id.iv_login_WeChat);
        // Robolectric has no WeChat app installed, so the WeChat button shows the toast instead of
        // starting a WeChat login.
        waitForToast(a.getString(R.string.wechat_login));
    }

    @Test
    public void registerThenFindPasswordOpenFromLogin() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(a.getWindow().getDecorView(), R.id.tv_login_registered);
        assertEquals(RegisteredActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Pause between taps on the same screen.
        waitFor(() -> true);
        click(a.getWindow().getDecorView(), R.id.tv_login_find_pwd);
        assertEquals(FindPwdCheckActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Requests a code, then waits for the "sent" toast so that the server has stored the code
     * before it is read. It fills in the code and password and submits. A null intent builds the
     * screen with its default intent.
     */
    private Activity fillPhoneCode(Class<? extends Activity> cls, Intent intent, String phone, String pwd) {
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
        click(a.getWindow().getDecorView(), R.id.tv_get_code);
        waitForToast("验证码已发送");
        ((EditText) a.findViewById(R.id.et_code)).setText(server.db.getJSONObject("sms").getString(phone));
        ((EditText) a.findViewById(R.id.et_pwd)).setText(pwd);
        click(a.getWindow().getDecorView(), R.id.tv_submit);
        return a;
    }

    @Test
    public void registerCreatesAccountThatLogsIn() {
        Activity r = fillPhoneCode(RegisteredActivity.class, null, "13900000009", "abc123");
        waitFor(r::isFinishing);
        // Logging in with the new phone and password must succeed, which shows that the account
        // exists on the server.
        waitFor(login("13900000009", "abc123")::isFinishing);
    }

    @Test
    public void findPasswordSetsNewPassword() {
        Activity r = fillPhoneCode(FindPwdCheckActivity.class, null, "13800000001", "newpw");
        waitFor(r::isFinishing);
        waitFor(login("13800000001", "newpw")::isFinishing);
    }

    @Test
    public void bindPhoneLogsInWithWeChatAccount() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BingPhoneActivity.class).putExtra("unionid", "wx-new");
        // Binding needs no password; the unionid extra is what gets bound to the existing account.
        Activity b = fillPhoneCode(BingPhoneActivity.class, i, "13800000001", "");
        waitFor(b::isFinishing);
        assertEquals("d1001", MySp.getToken(b));
        assertEquals("wx-new", server.find("doctors", "iuid", "d1001").getString("unionid"));
    }

    @Test
    public void registerRefusesWrongCode() {
        // No code is requested, so the made-up code has nothing on the server to match and is
        // refused.
        Activity a = Robolectric.buildActivity(RegisteredActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_phone)).setText("13900000010");
        ((EditText) a.findViewById(R.id.et_code)).setText("000000");
        ((EditText) a.findViewById(R.id.et_pwd)).setText("x");
        click(a.getWindow().getDecorView(), R.id.tv_submit);
        waitForToast("验证码错误");
        assertTrue(!a.isFinishing());
    }
}
