/*
 * Robolectric tests of the doctor's consultation screens: the tab lists on the main screen,
 * search, the patient list, the details screen with accept, and the chat with text, voice, photo,
 * end-session and prescription messages. Tests start activities with Robolectric, then poll with
 * waitFor for adapters, rows or text to appear. Helpers find views through the window's decor view
 * and check where each click leads by taking the next started intent.
 */
package com.example.doctorclient;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.doctorclient.event.SendMessageDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.MainActivity;
import com.example.doctorclient.ui.message.ImageDetailActivity;
import com.example.doctorclient.ui.message.MessageDetailActivity;
import com.example.doctorclient.ui.mine.inquiry.InquiryDetailsActivity;
import com.example.doctorclient.ui.mine.inquiry.InquiryDetailsActivity2;
import com.example.doctorclient.ui.mine.inquiry.MyInquiryActivity;
import com.example.doctorclient.ui.mine.inquiry.MyInquiryFragment;
import com.example.doctorclient.ui.mine.inquiry.PrescriptionActivity;
import com.example.doctorclient.ui.physicianvisits.PhysicianvisitsFragment;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AskTest extends TestBase {

    /**
     * extras are key/value pairs in order, so open(X, "iuid", "a1", "session_id", "s1") adds two
     * string extras; an odd count would read past the end of the array. setup() runs the activity
     * through create, start and resume before returning it.
     */
    private static <T extends Activity> T open(Class<T> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static MessageDetailActivity chat(String touserId, String askId) {
        // Every chat opens with the same display name and session id; only the peer and the ask
        // differ between tests.
        return open(MessageDetailActivity.class, "touserId", touserId, "askId", askId, "touserName", "刘芳", "session_id", "s2");
    }

    private static View root(Activity a) {
        // Searching from the decor view reaches every view in the window, including those inside
        // fragments.
        return a.getWindow().getDecorView();
    }

    /** The list of the state's page among the fragments of fm, once it shows rows items. */
    private static RecyclerView page(FragmentManager fm, int state, int rows) {
        // A one-element array lets the lambda record the view, since a lambda cannot assign a
        // local variable.
        View[] found = new View[1];
        waitFor(() -> {
            for (Fragment f : fm.getFragments()) {
                // Tab pages are told apart by each MyInquiryFragment's state argument. The tests
                // use 0 for pending, 1 for in progress and 2 for ended.
                if (f instanceof MyInquiryFragment && f.getArguments().getInt("state") == state) found[0] = f.getView();
            }
            return found[0] != null;
        });
        return list(found[0], R.id.recyclerView, rows);
    }

    private static FragmentManager visits(MainActivity main) {
        // The tab pages live in the child fragment manager of PhysicianvisitsFragment, not in the
        // activity's own manager, so that manager is what gets returned.
        click(root(main), R.id.tv_main_visits);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PhysicianvisitsFragment) return f.getChildFragmentManager();
        }
        // Reached only if clicking the visits tab did not put a PhysicianvisitsFragment in place.
        throw new AssertionError();
    }

    private static RecyclerView list(View root, int id, int rows) {
        RecyclerView rv = root.findViewById(id);
        // Waits for an exact count, so passing 0 checks for an empty list once the adapter is set,
        // as the search test does.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows);
        return rv;
    }

    private static View row(RecyclerView rv, int position) {
        // A holder exists only once the row is bound and laid out, so the wait covers both loading
        // and layout.
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity a, Class<?> cls) {
        // Takes the next started activity off the shadow's queue, so two calls inspect two
        // different launches.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Reads the ask_flag of the stored ask with the given iuid as a string. The tests compare it
     * with 1 after accepting and 2 after ending.
     */
    private String askState(String iuid) {
        return server.find("asks", "iuid", iuid).getString("ask_flag");
    }

    /**
     * The expected counts are 2 pending, 2 in progress and 1 ended. The first pending row belongs
     * to ask a3, and opening it passes isAccepts as true.
     */
    @Test
    public void consultationsPageListsByStateAndOpensPending() {
        loginAs("d1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fm = visits(main);
        View pending = row(page(fm, 0, 2), 0);
        assertEquals("陈刚", text(pending, R.id.tv_item_name));
        assertEquals("待接诊", text(pending, R.id.tv_item_type));
        assertEquals("问诊中", text(row(page(fm, 1, 2), 0), R.id.tv_item_type));
        assertEquals("已结束", text(row(page(fm, 2, 1), 0), R.id.tv_item_type));
        pending.performClick();
        Intent intent = next(main, InquiryDetailsActivity.class);
        assertEquals("a3", intent.getStringExtra("iuid"));
        assertTrue(intent.getBooleanExtra("isAccepts", false));
    }

    /**
     * Searching for 刘 leaves the pending page empty and the in-progress page with one row, so the
     * filter reaches more than one tab page.
     */
    @Test
    public void searchFiltersTabsByPatientName() {
        loginAs("d1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fm = visits(main);
        page(fm, 0, 2);
        ((EditText) main.findViewById(R.id.physicianvisits_search_editor)).setText("刘");
        click(root(main), R.id.physicianvisits_search);
        page(fm, 0, 0);
        assertEquals("刘芳", text(row(page(fm, 1, 1), 0), R.id.tv_item_name));
    }

    /**
     * Four rows, one per patient; clicking the first carries u2001 and ask a1 into the chat.
     */
    @Test
    public void patientsPageListsEachPatientOnceAndOpensChat() {
        loginAs("d1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(root(main), R.id.tv_main_patients);
        RecyclerView rv = list(main.findViewById(R.id.fl_main_content), R.id.recyclerView, 4);
        assertEquals("王小明", text(row(rv, 0), R.id.tv_item_name));
        assertEquals("男 35岁", text(row(rv, 0), R.id.tv_item_note));
        // his latest consultation (a1), not the ended a5 stored after it
        assertEquals("待接诊", text(row(rv, 0), R.id.tv_item_type));
        row(rv, 0).performClick();
        Intent intent = next(main, MessageDetailActivity.class);
        assertEquals("u2001", intent.getStringExtra("touserId"));
        assertEquals("a1", intent.getStringExtra("askId"));
    }

    /**
     * Ended asks open InquiryDetailsActivity2 rather than InquiryDetailsActivity.
     */
    @Test
    public void myInquiryEndedRowOpensReadOnlyDetails() {
        loginAs("d1001");
        MyInquiryActivity a = open(MyInquiryActivity.class);
        row(page(a.getSupportFragmentManager(), 2, 1), 0).performClick();
        assertEquals("a5", next(a, InquiryDetailsActivity2.class).getStringExtra("iuid"));
    }

    /**
     * The patient name is the condition awaited, taken as the sign that ask a1's details have
     * loaded.
     */
    private InquiryDetailsActivity pendingDetails() {
        loginAs("d1001");
        InquiryDetailsActivity a = open(InquiryDetailsActivity.class, "iuid", "a1", "session_id", "s1");
        waitFor(() -> "王小明".equals(text(root(a), R.id.tv_name)));
        return a;
    }

    /**
     * The history list has one entry and the drug list one prescription; tapping the first of the
     * two illness photos must show a dialog.
     */
    @Test
    public void detailsShowPatientPhotosHistoryAndDrugs() {
        InquiryDetailsActivity a = pendingDetails();
        assertEquals("头痛三天，伴有低烧", text(root(a), R.id.tv_illness));
        assertEquals("慢性胃炎", text(row(list(root(a), R.id.rv_inquiry_history, 1), 0), R.id.tv_item_history_result));
        assertEquals("第1次处方药品", text(row(list(root(a), R.id.rv_inquiry_drugs, 1), 0), R.id.tv_item_drugs_no));
        row(list(root(a), R.id.rv_img_illness, 2), 0).findViewById(R.id.iv_img_illess).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Toggling the switch accepts a1: the activity finishes, ask_flag becomes 1 on the server, and
     * the chat opens with that patient and ask.
     */
    @Test
    public void acceptStartsConsultationAndOpensChat() {
        InquiryDetailsActivity a = pendingDetails();
        ((SwitchButton) a.findViewById(R.id.sb_start_message)).toggle(false);
        waitFor(a::isFinishing);
        assertEquals("1", askState("a1"));
        Intent chat = next(a, MessageDetailActivity.class);
        assertEquals("u2001", chat.getStringExtra("touserId"));
        assertEquals("a1", chat.getStringExtra("askId"));
    }

    /**
     * Setting a1's flag to 1 on the server before the toggle makes the accept arrive for an ask
     * that is no longer pending. The switch must end up off and the screen must stay open.
     */
    @Test
    public void acceptRefusedWhenNoLongerPending() {
        InquiryDetailsActivity a = pendingDetails();
        server.find("asks", "iuid", "a1").put("ask_flag", 1);
        SwitchButton sb = a.findViewById(R.id.sb_start_message);
        sb.toggle(false);
        waitForToast("该问诊已不在待接诊");
        assertFalse(sb.isChecked());
        assertFalse(a.isFinishing());
    }

    /**
     * The details screen is built from the exact intent the history click started, so its extras
     * are the ones the app sent.
     */
    @Test
    public void historyRowOpensReadOnlyDetailsWithPrescription() {
        InquiryDetailsActivity a = pendingDetails();
        row(list(root(a), R.id.rv_inquiry_history, 1), 0).findViewById(R.id.tv_item_history_detail).performClick();
        InquiryDetailsActivity2 d = Robolectric.buildActivity(InquiryDetailsActivity2.class, next(a, InquiryDetailsActivity2.class)).setup().get();
        waitFor(() -> "慢性胃炎".equals(text(root(d), R.id.tv_inquity_diagnosis)));
        assertEquals("奥美拉唑肠溶胶囊", text(row(list(root(d), R.id.rv_prescription, 1), 0), R.id.tv_item_drug_name));
    }

    /**
     * The counter 4/200 comes from the four characters of 慢性胃炎 against a limit of 200.
     */
    @Test
    public void chatTitleOpensPatientSummaryWithDiagnosis() {
        loginAs("d1001");
        MessageDetailActivity c = chat("u2001", "a5");
        click(root(c), R.id.ll_title_name);
        PrescriptionActivity p = Robolectric.buildActivity(PrescriptionActivity.class, next(c, PrescriptionActivity.class)).setup().get();
        waitFor(() -> "慢性胃炎".equals(text(root(p), R.id.et_diagnostic_message)));
        assertEquals("4/200", text(root(p), R.id.tv_diagnostic_message_num));
    }

    /**
     * The sent text becomes row 0 and the message received from u7001 becomes row 1, so newer
     * messages are added at the end.
     */
    @Test
    public void chatSendsTextAndShowsReceivedMessage() {
        MessageDetailActivity c = chat("u7001", "a2");
        ((EditText) c.findViewById(R.id.edit_direct)).setText("请描述症状");
        click(root(c), R.id.tv_send);
        assertEquals("请描述症状", text(row(list(root(c), R.id.recyclerView, 1), 0), R.id.tv_item_msg));
        RongIMClient.receive("u7001", TextMessage.obtain("头很痛"));
        assertEquals("头很痛", text(row(list(root(c), R.id.recyclerView, 2), 1), R.id.tv_item_msg));
    }

    /**
     * Whitespace-only text is neither sent nor cleared from the input field.
     */
    @Test
    public void emptyMessageIsNotSent() {
        MessageDetailActivity c = chat("u7002", "a2");
        ((EditText) c.findViewById(R.id.edit_direct)).setText("   ");
        click(root(c), R.id.tv_send);
        waitFor(() -> true);
        assertEquals(0, ((RecyclerView) c.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("   ", text(root(c), R.id.edit_direct));
    }

    /**
     * With 25 stored messages the chat first shows 20, so rows 0 to 19 hold 消息6 to 消息25. Pulling
     * to refresh loads the other 5 older messages in front, so row 0 then holds 消息1.
     */
    @Test
    public void chatShowsNewestHistoryAndPullLoadsOlder() {
        for (int i = 1; i <= 25; i++) RongIMClient.receive("u7003", TextMessage.obtain("消息" + i));
        MessageDetailActivity c = chat("u7003", "a2");
        RecyclerView rv = list(root(c), R.id.recyclerView, 20);
        assertEquals("消息25", text(row(rv, 19), R.id.tv_item_msg));
        ((SmartRefreshLayout) c.findViewById(R.id.refreshLayout)).autoRefresh();
        list(root(c), R.id.recyclerView, 25).scrollToPosition(0);
        assertEquals("消息1", text(row(rv, 0), R.id.tv_item_msg));
    }

    /**
     * bt_switchingig swaps the text field for the record button. The shadow clock is advanced 3
     * seconds between press and release, and AudioRecorderButton reads it through
     * SystemClock.elapsedRealtime, so the voice row shows 3 seconds.
     */
    @Test
    public void holdToRecordSendsVoice() {
        MessageDetailActivity c = chat("u7004", "a2");
        click(root(c), R.id.bt_switchingig);
        View button = c.findViewById(R.id.bt_audiorecorder);
        assertEquals(View.GONE, c.findViewById(R.id.edit_direct).getVisibility());
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals("语音 3\"", text(row(list(root(c), R.id.recyclerView, 1), 0), R.id.tv_item_msg));
    }

    /**
     * The picker result hands back one ImageItem whose file is written first, so the upload has
     * data. The viewer's url, with WebUrlUtil.IMG_URL removed, must be a key of the server's
     * stored files, which shows the photo was uploaded before it was sent.
     */
    @Test
    public void photoIsUploadedSentAndOpensViewer() throws Exception {
        loginAs("d1001");
        MessageDetailActivity c = chat("u7005", "a2");
        click(root(c), R.id.tv_add);
        waitFor(() -> true);
        click(root(c), R.id.tv_photograph);
        ShadowActivity.IntentForResult picker = shadowOf(c).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), picker.intent.getComponent().getClassName());
        // the picker asks for READ_MEDIA_IMAGES on Android 13+: a device grants only declared ones
        assertTrue(Arrays.asList(c.getPackageManager().getPackageInfo(c.getPackageName(), PackageManager.GET_PERMISSIONS)
                .requestedPermissions).contains("android.permission.READ_MEDIA_IMAGES"));
        ImageItem item = new ImageItem();
        item.path = new File(c.getCacheDir(), "photo.png").getPath();
        Files.write(new File(item.path).toPath(), new byte[]{1, 2, 3});
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(c).receiveResult(picker.intent, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        row(list(root(c), R.id.recyclerView, 1), 0).findViewById(R.id.iv_item_msg).performClick();
        Intent viewer = next(c, ImageDetailActivity.class);
        assertTrue(server.files.containsKey(viewer.getStringExtra("url").replace(WebUrlUtil.IMG_URL, "")));
        ImageDetailActivity v = Robolectric.buildActivity(ImageDetailActivity.class, viewer).setup().get();
        assertEquals(View.VISIBLE, v.findViewById(R.id.photoView).getVisibility());
    }

    /**
     * End session is reached through the panel that tv_add opens; it must finish the chat and set
     * a2's ask_flag to 2.
     */
    @Test
    public void endSessionMarksConsultationEnded() {
        loginAs("d1001");
        MessageDetailActivity c = chat("u2002", "a2");
        click(root(c), R.id.tv_add);
        waitFor(() -> true);
        click(root(c), R.id.tv_end_session);
        waitFor(c::isFinishing);
        assertEquals("2", askState("a2"));
    }

    /**
     * MainActivity.sendMessage is called with only the application context. The note from the JSON
     * reaches u7006's chat with the prefix [处方].
     */
    @Test
    public void sendMessagePutsPrescriptionIntoPatientsChat() {
        SendMessageDto dto = new Gson().fromJson("{\"code\":1,\"msg\":\"保存成功\",\"data\":{\"touserid\":\"u7006\",\"note\":\"阿莫西林胶囊 X2\"}}", SendMessageDto.class);
        MainActivity.sendMessage("drug", dto, RuntimeEnvironment.getApplication());
        MessageDetailActivity c = chat("u7006", "a2");
        assertEquals("[处方] 阿莫西林胶囊 X2", text(row(list(root(c), R.id.recyclerView, 1), 0), R.id.tv_item_msg));
    }
}
