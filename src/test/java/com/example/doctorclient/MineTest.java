/*
 * Exercises the doctor's own pages against the test server: the mine tab of MainActivity, and the
 * settings screen with fee, duration, message switch, logout and password. It also covers the
 * question-setting and question-time screens. minePage and settings navigate the way a user would,
 * and next builds the activity the previous screen recorded as started, so a test walks from
 * screen to screen. Results are checked in three places: visible labels, the d1001 doctor record
 * on the server, and values kept in MySp. Tests that look for the absence of a request or toast
 * call idle, so queued work runs before they assert.
 */
package com.example.doctorclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.MainActivity;
import com.example.doctorclient.ui.login.LoginActivity;
import com.example.doctorclient.ui.login.UpdatePwActivity;
import com.example.doctorclient.ui.mine.InvitationActivity;
import com.example.doctorclient.ui.mine.QuestionSettingActivity;
import com.example.doctorclient.ui.mine.healthmanagement.HealthJournalActivity;
import com.example.doctorclient.ui.mine.healthmanagement.LoadingRecordActivity;
import com.example.doctorclient.ui.mine.inquiry.MyInquiryActivity;
import com.example.doctorclient.ui.mine.income.IncomeActivity;
import com.example.doctorclient.ui.mine.QuestionTimeActivity;
import com.example.doctorclient.ui.mine.SettingActivity;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.rong.imlib.RongIMClient;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends TestBase {

    /**
     * Application context, shared by the MySp and MySharedPreferencesUtil checks.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    private MainActivity minePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The mine tab is selected before its views are looked up.
        click(main.getWindow().getDecorView(), R.id.tv_main_mine);
        return main;
    }

    /** Opens the screen the activity started last, as the system would. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next
        // recorded start in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static SwitchButton sb(Activity a, int id) {
        return a.findViewById(id);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void fill(Dialog d, String first, String second) {
        ((EditText) d.findViewById(R.id.et_dialog_content1)).setText(first);
        // Null leaves the second field alone. This serves dialogs with one input, as on the
        // question-setting screen.
        if (second != null) ((EditText) d.findViewById(R.id.et_dialog_content2)).setText(second);
        d.findViewById(R.id.tv_dialog_confirm).performClick();
    }

    private JSONObject d1001() {
        // Looked up afresh on each call, so assertions see what the server holds after a save.
        return server.find("doctors", "iuid", "d1001");
    }

    private SettingActivity settings() {
        MainActivity main = minePage();
        // Waits until the mine page shows the logged-in name, so its data is loaded before
        // settings opens. The settings switch state checked in messageSwitchSavedToServerAndMySp
        // depends on that load.
        waitFor(() -> text(main, R.id.tv_mine_name).equals("张医生"));
        click(main.getWindow().getDecorView(), R.id.tv_mine_setting);
        return next(main, SettingActivity.class);
    }

    @Test
    public void minePageShowsDoctorAndOpensEntries() {
        loginAs("d1001");
        SettingActivity s = settings();
        // The fee label shows the server's fee with two decimals.
        assertEquals("￥30.00", text(s, R.id.tv_ask_doctors));
        MainActivity main = minePage();
        click(main.getWindow().getDecorView(), R.id.tv_mine_question_setting);
        assertEquals(QuestionSettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("健康日记 上秤记录", text(main, R.id.tv_mine_health_journal) + " " + text(main, R.id.tv_mine_loading_record));
        // rows and screens are parallel arrays. Entry i of one must match entry i of the other,
        // and both must keep the same length.
        int[] rows = {R.id.tv_mine_inquiry, R.id.tv_mine_health_journal, R.id.tv_mine_loading_record, R.id.tv_mine_income, R.id.tv_mine_invitation};
        Class<?>[] screens = {MyInquiryActivity.class, HealthJournalActivity.class, LoadingRecordActivity.class, IncomeActivity.class, InvitationActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main.getWindow().getDecorView(), rows[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void minePageLoggedOutAsksForLogin() {
        MainActivity main = minePage();
        assertEquals("请登录", text(main, R.id.tv_mine_name));
        // Without a session, the settings entry leads to the login screen instead.
        click(main.getWindow().getDecorView(), R.id.tv_mine_setting);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsSavesFeeAndDuration() {
        loginAs("d1001");
        SettingActivity s = settings();
        click(s.getWindow().getDecorView(), R.id.ll_ask_doctors);
        // The fee 45.5 comes back as ￥45.50 on the label and as 45.5 in fact_price. The duration
        // 20 is stored in ask_timelen.
        fill(ShadowDialog.getLatestDialog(), "45.5", "20");
        waitForToast("修改成功");
        assertEquals("￥45.50", text(s, R.id.tv_ask_doctors));
        assertEquals(45.5, d1001().getDoubleValue("fact_price"), 0);
        assertEquals(20, d1001().getIntValue("ask_timelen"));
    }

    @Test
    public void settingsKeepsLabelWhenServerRefusesFee() {
        loginAs("d1001");
        SettingActivity s = settings();
        click(s.getWindow().getDecorView(), R.id.ll_ask_doctors);
        // A fee that is not a number is refused with the server's own message, and the label keeps
        // ￥30.00.
        fill(ShadowDialog.getLatestDialog(), "abc", "20");
        waitForToast("问诊费格式不正确");
        assertEquals("￥30.00", text(s, R.id.tv_ask_doctors));
    }

    @Test
    @Config(qualifiers = "de")
    public void settingsFeeSavesInCommaLocaleAndWithWideDigits() {
        // The de qualifier makes the decimal separator a comma. The prefilled fee text therefore
        // carries a comma when it goes back unchanged, and the label later reads ￥45,00.
        loginAs("d1001");
        SettingActivity s = settings();
        click(s.getWindow().getDecorView(), R.id.ll_ask_doctors);
        // only the duration is changed: the prefilled fee goes as it is
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_dialog_content2)).setText("20");
        d.findViewById(R.id.tv_dialog_confirm).performClick();
        waitForToast("修改成功");
        assertEquals(20, d1001().getIntValue("ask_timelen"));
        click(s.getWindow().getDecorView(), R.id.ll_ask_doctors);
        // Full-width digits are typed here. The label still ends up as 45 with two decimals after
        // the comma.
        fill(ShadowDialog.getLatestDialog(), "４５", "20");
        waitFor(() -> text(s, R.id.tv_ask_doctors).equals("￥45,00"));
    }

    @Test
    public void messageSwitchSavedToServerAndMySp() {
        loginAs("d1001");
        SettingActivity s = settings();
        // opens as the server has it (ask_flag 1), as the mine page loaded it
        assertTrue(sb(s, R.id.sb_setting_message).isChecked());
        // One toggle turns the switch off. MySp then holds false and the server's ask_flag becomes
        // 0.
        sb(s, R.id.sb_setting_message).toggle();
        waitForToast("设置成功");
        assertFalse(MySp.getMessage(ctx));
        assertEquals(0, d1001().getIntValue("ask_flag"));
    }

    @Test
    public void messageSwitchRevertedOnceWhenServerRefuses() {
        // Starting from true makes the revert visible. After the refusal, both the switch and MySp
        // must be back at true.
        MySp.setMessage(ctx, true);
        // No session: the server answers "log in again".
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        sb(s, R.id.sb_setting_message).toggle();
        // a second tap while the request is out is dropped by the guard
        sb(s, R.id.sb_setting_message).toggle();
        waitForToast("请重新登录");
        // Gives a late second request or a second revert time to run. Exactly one toast then shows
        // that the second tap sent nothing.
        idle(500);
        assertTrue(sb(s, R.id.sb_setting_message).isChecked());
        assertTrue(MySp.getMessage(ctx));
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void logoutClearsSessionAndServerDropsIt() throws Exception {
        loginAs("d1001");
        // Read before logout, because logout clears it. It is used afterwards to ask the server
        // directly.
        String token = MySp.getHeadToken(ctx);
        // Connecting first gives logout a current IM user to clear, which is checked below.
        RongIMClient.connect("d1001", null);
        SettingActivity s = settings();
        click(s.getWindow().getDecorView(), R.id.tv_logout);
        // Logout asks for confirmation in a dialog before anything is cleared.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        waitFor(s::isFinishing);
        assertFalse(MySp.iSLoginLive(ctx));
        assertNull(MySp.getHeadToken(ctx));
        assertNull(MySharedPreferencesUtil.getSessionId(ctx));
        assertNull(RongIMClient.getInstance().getCurrentUserId());
        // A raw request with the old token, sent outside the app, checks that the server has
        // dropped the session and not only the client. The expected answer is code -2.
        Request old = new Request.Builder().url(WebUrlUtil.BASE_URL + "DMine/getDocMvAndUserInfo")
                .header("token", token).post(new FormBody.Builder().build()).build();
        String answer = new OkHttpClient().newCall(old).execute().body().string();
        assertEquals(-2, JSON.parseObject(answer).getIntValue("code"));
    }

    @Test
    public void changedPasswordIsNeededForNextLogin() {
        loginAs("d1001");
        SettingActivity s = settings();
        click(s.getWindow().getDecorView(), R.id.tv_terms_of_pw);
        UpdatePwActivity u = next(s, UpdatePwActivity.class);
        ((EditText) u.findViewById(R.id.et_old_pwd)).setText("123456");
        ((EditText) u.findViewById(R.id.et_new_pwd)).setText("654321");
        click(u.getWindow().getDecorView(), R.id.tv_submit);
        waitFor(u::isFinishing);
        // A new login screen with the new password. It closes only when that login succeeds.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("654321");
        click(login.getWindow().getDecorView(), R.id.tv_login_btn_login);
        waitFor(login::isFinishing);
    }

    private QuestionSettingActivity questionSetting() {
        QuestionSettingActivity q = Robolectric.buildActivity(QuestionSettingActivity.class).setup().get();
        // The screen loads its values asynchronously, and 30.0 in the amount label marks the load
        // as done.
        waitFor(() -> text(q, R.id.tv_question_amount).equals("30.0"));
        return q;
    }

    @Test
    public void questionSettingLoadsWithoutPostingBackAndSaves() {
        loginAs("d1001");
        QuestionSettingActivity q = questionSetting();
        assertEquals("30", text(q, R.id.tv_length_consultation));
        assertTrue(sb(q, R.id.sb_questionsetting_message).isChecked());
        assertTrue(sb(q, R.id.sb_questionsetting_money).isChecked());
        // Binding the loaded values to the switches must not send anything. No toast may appear
        // within 500 ms, and MySp's message flag must stay false.
        idle(500);
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(MySp.getMessage(ctx));

        // Each change is sent on its own and checked on the server before the next: the money
        // switch, the message switch, then the amount and duration dialogs.
        sb(q, R.id.sb_questionsetting_money).toggle();
        waitForToast("设置成功");
        assertEquals(1, d1001().getIntValue("money_flag"));
        sb(q, R.id.sb_questionsetting_message).toggle();
        waitFor(() -> d1001().getIntValue("ask_flag") == 0);

        click(q.getWindow().getDecorView(), R.id.ll_question_amount);
        fill(ShadowDialog.getLatestDialog(), "40", null);
        waitFor(() -> d1001().getIntValue("fact_price") == 40);
        click(q.getWindow().getDecorView(), R.id.ll_length_consultation);
        fill(ShadowDialog.getLatestDialog(), "25", null);
        waitFor(() -> d1001().getIntValue("ask_timelen") == 25);
        assertEquals("25", text(q, R.id.tv_length_consultation));
    }

    @Test
    public void questionSettingFeeLabelKeptWhenNotSaved() {
        loginAs("d1001");
        QuestionSettingActivity q = questionSetting();
        // With the server stopped, the fee save below cannot succeed.
        server.stop();
        click(q.getWindow().getDecorView(), R.id.ll_question_amount);
        fill(ShadowDialog.getLatestDialog(), "40", null);
        // The label takes the typed 40 at once, then falls back to the loaded 30.0 once the save
        // fails.
        assertEquals("40", text(q, R.id.tv_question_amount));
        waitFor(() -> text(q, R.id.tv_question_amount).equals("30.0"));
    }

    @Test
    public void questionTimeShowsAndSavesHours() {
        loginAs("d1001");
        QuestionSettingActivity q = questionSetting();
        click(q.getWindow().getDecorView(), R.id.tv_question_time);
        QuestionTimeActivity t = next(q, QuestionTimeActivity.class);
        // Start and end load as 08:00 and 17:00. A start of 18:00 then lies after the end and is
        // refused with a toast, and the screen stays open.
        waitFor(() -> text(t, R.id.et_question_time_start).equals("08:00"));
        assertEquals("17:00", text(t, R.id.et_question_time_end));
        ((EditText) t.findViewById(R.id.et_question_time_start)).setText("18:00");
        click(t.getWindow().getDecorView(), R.id.tv_question_time_save);
        waitForToast("结束时间须晚于开始时间");
        assertFalse(t.isFinishing());
        ((EditText) t.findViewById(R.id.et_question_time_end)).setText("21:30");
        click(t.getWindow().getDecorView(), R.id.tv_question_time_save);
        waitFor(t::isFinishing);
        assertEquals("21:30", d1001().getString("ask_end_time"));
    }

    /** Lets the looper and the server run for a while (a stray request would show by then). */
    private static void idle(long millis) {
        // Polls until the clock passes end. Only time can make the condition true.
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }
}
