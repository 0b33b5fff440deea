/*
 * Drives the video-consultation screens under Robolectric against the test server: the room list,
 * creating a room, joining one by tap or by typed number and password, and the permission and
 * validation paths of joining. Helper open logs in as d1001, builds the list screen, clicks an
 * entry and then builds whichever activity the list recorded as started, so every flow test begins
 * from the list. Helper join then fills and submits the join form. A test counts a join as done
 * when RongIMClient lists d1001 as a member of the chat room, and counts a save as done by the
 * records the server holds.
 */
package com.example.doctorclient;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.doctorclient.ui.home.CreateConsultsActivity;
import com.example.doctorclient.ui.home.JoinVideoConferenceActivity;
import com.example.doctorclient.ui.home.VideoConsultationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import io.rong.imlib.RongIMClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class MeetingTest extends TestBase {

    /**
     * Set by open and by listShowsDoctorsRooms. rooms reads from it, so it must be assigned before
     * rooms is called.
     */
    private VideoConsultationActivity list;

    private RecyclerView rooms(int count) {
        RecyclerView rv = list.findViewById(R.id.rv_video_consulta);
        // The list fills asynchronously. Waiting for the exact child count keeps getChildAt from
        // returning null or a stale row.
        waitFor(() -> rv.getChildCount() == count);
        return rv;
    }

    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Logs d1001 in, opens the meeting list and clicks id (or row 0 when id is 0); returns the screen opened. */
    private <T extends Activity> T open(Class<T> cls, int id) {
        loginAs("d1001");
        list = Robolectric.buildActivity(VideoConsultationActivity.class).setup().get();
        // Resource ids are never 0, so 0 cannot clash with a real view id and marks the row-tap
        // case.
        if (id == 0) {
            rooms(1).getChildAt(0).performClick();
        } else {
            click(list.getWindow().getDecorView(), id);
        }
        // The list only records the start under Robolectric. The recorded intent is checked to
        // target cls and is then built by hand.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    private JoinVideoConferenceActivity join(String room, String pwd) {
        JoinVideoConferenceActivity j = open(JoinVideoConferenceActivity.class, R.id.tv_join_conference);
        ((EditText) j.findViewById(R.id.et_conuslts_name)).setText(room);
        ((EditText) j.findViewById(R.id.et_visitor_code)).setText(pwd);
        click(j.getWindow().getDecorView(), R.id.tv_join_conference);
        return j;
    }

    @Test
    public void listShowsDoctorsRooms() {
        loginAs("d1001");
        list = Robolectric.buildActivity(VideoConsultationActivity.class).setup().get();
        android.view.View row = rooms(1).getChildAt(0);
        assertEquals("会议房号： 100001", text(row, R.id.tv_room_number));
        assertEquals("主持人： 张医生", text(row, R.id.tv_host_name));
    }

    @Test
    public void createStoresRoomJoinsItAndRefreshesList() {
        CreateConsultsActivity c = open(CreateConsultsActivity.class, R.id.tv_create_conference);
        // The room number field is filled asynchronously. Waiting keeps the submit from going out
        // before the field holds 100003.
        waitFor(() -> text(c.getWindow().getDecorView(), R.id.et_conuslts_room).equals("100003"));
        ((EditText) c.findViewById(R.id.et_visitor_code)).setText("9999");
        click(c.getWindow().getDecorView(), R.id.tv_done_creat);
        waitFor(c::isFinishing);
        waitFor(() -> RongIMClient.getInstance().getChatRoomMembers("100003").contains("d1001"));
        // Two rows now: the existing room at index 0 and the new room at index 1.
        assertEquals("会议房号： 100003", text(rooms(2).getChildAt(1), R.id.tv_room_number));
        assertEquals("9999", server.find("video_rooms", "roomid", "100003").getString("password"));
    }

    @Test
    public void joinTappedRoomConnectsWithReturnedUserid() {
        // Granting every permission up front lets the join go straight to connecting.
        // joinWaitsForEveryPermissionAndAsksAgainOnce grants none.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.INTERNET, Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH);
        JoinVideoConferenceActivity j = open(JoinVideoConferenceActivity.class, 0);
        // Tapping a row prefills the room number and host name, so only the password is typed.
        assertEquals("100001", text(j.getWindow().getDecorView(), R.id.et_conuslts_name));
        assertEquals("张医生", text(j.getWindow().getDecorView(), R.id.et_user_name));
        ((EditText) j.findViewById(R.id.et_visitor_code)).setText("1234");
        click(j.getWindow().getDecorView(), R.id.tv_join_conference);
        waitFor(() -> RongIMClient.getInstance().getChatRoomMembers("100001").contains("d1001"));
    }

    @Test
    public void joinWaitsForEveryPermissionAndAsksAgainOnce() {
        JoinVideoConferenceActivity j = join("100002", "5678");
        // With nothing granted, the join asks for permissions first. The test answers that request
        // by calling onRequestPermissionsResult directly.
        waitFor(() -> shadowOf(j).getLastRequestedPermission() != null);
        // The dialog is cancelled: empty answers grant nothing.
        j.onRequestPermissionsResult(0, new String[0], new int[0]);
        // Two are denied, and the system may still ask for them: one request for both.
        shadowOf(j.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        shadowOf(j.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        // Each -1 is PackageManager.PERMISSION_DENIED, so both CAMERA and RECORD_AUDIO are
        // refused, and they must come back in a single new request.
        j.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, new int[]{-1, -1});
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
                Arrays.asList(shadowOf(j).getLastRequestedPermission().requestedPermissions));
        // The condition is true at once. The call only gives pending work a turn, so a stray join
        // would show before the assertion.
        waitFor(() -> true);
        assertFalse(RongIMClient.getInstance().getChatRoomMembers("100002").contains("d1001"));
    }

    @Test
    public void emptyFieldsShowTips() {
        // Each of the three checks opens fresh screens, because join logs in and builds a new list
        // every time.
        CreateConsultsActivity c = open(CreateConsultsActivity.class, R.id.tv_create_conference);
        click(c.getWindow().getDecorView(), R.id.tv_done_creat);
        waitForToast("请设置访客密码");
        join("", "1234");
        waitForToast("请输入会议房间号");
        join("100002", "");
        waitForToast("请输入会议密码");
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        JoinVideoConferenceActivity j = join("100002", "0000");
        waitForToast("会议密码错误");
        assertFalse(RongIMClient.getInstance().getChatRoomMembers("100002").contains("d1001"));
        // The screen stays open after a refused password.
        assertFalse(j.isFinishing());
    }
}
