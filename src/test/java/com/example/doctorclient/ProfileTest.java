/*
 * Robolectric tests drive the doctor's profile screens through real clicks, dialogs and activity
 * results: the menu, the profile, specialty and certification forms, the homepage tabs, and the
 * publish and product pickers. Before each test, login fills d. Tests set fields in d before
 * starting a screen to choose a case, and read fields in d after a save to see what the app sent.
 * The private helpers start a screen and wait out its loading dialog, click and then run the main
 * looper, search dialog view trees, answer the image picker with a generated JPEG, and read
 * RecyclerView rows once they are bound.
 */
package com.example.doctorclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.MainActivity;
import com.example.doctorclient.ui.WebActivity;
import com.example.doctorclient.ui.mine.EditOtherActivity;
import com.example.doctorclient.ui.mine.HomePageActivity;
import com.example.doctorclient.ui.mine.ProductActivity;
import com.example.doctorclient.ui.mine.PublishActivity;
import com.example.doctorclient.ui.mine.QuestionSettingActivity;
import com.example.doctorclient.ui.mine.SpecialtyActivity;
import com.example.doctorclient.ui.mine.UserInfo1Activity;
import com.example.doctorclient.ui.mine.UserInfo2Activity;
import com.example.doctorclient.ui.mine.UserInfo3Activity;
import com.example.doctorclient.ui.mine.UserInfoActivity;
import com.example.doctorclient.util.dialog.ModifyDialog;
import com.example.doctorclient.util.dialog.ModifyHintDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Inherits loginAs, click, waitFor, waitForToast and server from TestBase; this class uses them
 * without defining them.
 */
public class ProfileTest extends TestBase {

    /**
     * The logged-in doctor's record. Fields such as show_flag are put in it to select a case, and
     * other fields are read back after a save.
     */
    private JSONObject d;

    @Before
    public void login() {
        // JUnit runs this before every test, so each test gets d from a new loginAs call.
        d = loginAs("d1001");
    }

    /** Starts the screen and waits until its loading dialog, if any, is gone. */
    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        // setup() has already taken the activity through create, start and resume, so a loading
        // dialog opened during that is the latest dialog by now.
        Dialog loading = ShadowDialog.getLatestDialog();
        // The dialog is captured once, before the wait. If none was shown, loading is null and the
        // wait ends at once.
        waitFor(() -> loading == null || !loading.isShowing());
        return a;
    }

    private static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent());
    }

    private static String text(Activity a, int id) {
        // The cast requires the id to name a TextView or a subclass such as EditText. An id that
        // is not in the layout gives null, and the call then throws.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A click, then the main looper runs: ButterKnife takes the next click only after that. */
    private static void tap(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
        // idle() runs only the main-looper tasks due now. Delayed tasks need idleFor, as in the
        // certification submit check below.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent started(Activity from, Class<?> cls) {
        // Robolectric records started activities without launching them. This takes the next
        // recorded start off the list, so checks must follow the order in which the screen started
        // activities. If nothing was started, intent is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The first view of the type in the tree, or with the text when one is given. */
    private static <T extends View> T find(View root, Class<T> type, String withText) {
        // Checks the root itself first, then each child depth first in index order, so the result
        // is the first match in pre-order. The text test casts to TextView and compares the whole
        // text. For example, TextView with "确定" also matches a Button with exactly that text.
        if (type.isInstance(root) && (withText == null || withText.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, withText);
                if (found != null) return found;
            }
        }
        // null when nothing in the tree matches. Callers either wait until the result is non-null
        // or let the next use throw.
        return null;
    }

    private static View dialogView() {
        // Throws if no dialog has been shown yet, because getLatestDialog then gives null.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Picks a row of the list dialog that is showing. */
    private static void pickRow(int position) {
        // Both the dialog and its list can appear only after queued work, so this waits for both
        // before it reads the list.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && find(dialogView(), ListView.class, null) != null);
        ListView list = find(dialogView(), ListView.class, null);
        // With a null view, the dialog's item listener receives position as both the row position
        // and the id.
        list.performItemClick(null, position, position);
    }

    private static void type(Dialog dialog, String value) {
        ((EditText) dialog.findViewById(R.id.et_dialog_content1)).setText(value);
    }

    /** Answers the picker the activity opened last with a real JPEG of 1200x900. */
    private static void pickPhoto(Activity a, int rowId) throws Exception {
        // The row tap opens a choose dialog. Its photo entry makes the activity start the image
        // grid for a result.
        tap(a, rowId);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_photo).performClick();
        // The grid is checked but never run. Its result is delivered by hand at the end of this
        // helper.
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), request.intent.getComponent().getClassName());
        // The file name includes the row id, so two photos picked in one test go to different
        // files.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + rowId + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 1200 by 900 bitmap stored as JPEG at quality 90. The upload test expects the
            // served copy to be at most 540 wide.
            Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // receiveResult calls the activity's onActivityResult with the picker's request intent,
        // its items result code, and a one-item list.
        shadowOf(a).receiveResult(request.intent, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
    }

    private static int count(Activity a, int listId) {
        // Counts adapter items, not laid-out children, so rows off screen count too.
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    /** The row once it is laid out. */
    private static View row(Activity a, int listId, int position) {
        RecyclerView list = a.findViewById(listId);
        // A holder exists only after a layout pass has bound that row. The holder is looked up
        // again below because the lambda's result is not kept.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void menuFromMinePageShowsStateAndOpensEntries() {
        // Set before the main screen loads. The menu's flag text and the show_flag extra it passes
        // on both follow this value.
        d.put("show_flag", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.tv_main_mine);
        // The name appearing shows the mine tab's data has loaded, so the user info entry is ready
        // to tap.
        waitFor(() -> text(main, R.id.tv_mine_name).equals("张医生"));
        tap(main, R.id.tv_mine_userinfo);
        // The recorded intent is replayed into a new menu activity, since Robolectric does not
        // launch it.
        UserInfo1Activity menu = start(UserInfo1Activity.class, started(main, UserInfo1Activity.class));
        assertEquals("认证未通过", text(menu, R.id.tv_userinfo1_flag));
        // Each tap is followed by its own started check, because started() reads starts in order.
        tap(menu, R.id.iv_userinfo1_item1);
        started(menu, UserInfoActivity.class);
        tap(menu, R.id.iv_userinfo1_item2);
        started(menu, UserInfo2Activity.class);
        tap(menu, R.id.iv_userinfo1_item4);
        started(menu, QuestionSettingActivity.class);

        tap(menu, R.id.iv_userinfo1_item3);
        // Item 3 opens for a result with request code 8000 and passes the current show_flag as an
        // extra.
        ShadowActivity.IntentForResult request = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(8000, request.requestCode);
        assertEquals(2, request.intent.getIntExtra("show_flag", -1));
        // The certification was sent: the state reloads, and the next visit opens it locked.
        d.put("show_flag", 3);
        shadowOf(menu).receiveResult(request.intent, 8001, null);
        waitFor(() -> text(menu, R.id.tv_userinfo1_flag).equals("认证中"));
        tap(menu, R.id.iv_userinfo1_item3);
        // The second open carries 3, so the reload replaced the flag the menu held, not just its
        // label.
        assertEquals(3, shadowOf(menu).getNextStartedActivityForResult().intent.getIntExtra("show_flag", -1));
    }

    @Test
    public void profileSavesNameAndSexAtOnceAndSubmits() {
        UserInfoActivity a = start(UserInfoActivity.class);
        tap(a, R.id.rl_user_name);
        // The name is confirmed in the edit dialog. The wait reads d, so the save happens before
        // submit is ever tapped.
        type(ShadowDialog.getLatestDialog(), "张三");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        waitFor(() -> "张三".equals(d.getString("name")));

        tap(a, R.id.rl_user_sex);
        // Index 1 of the sex picker. Its save reaches d at once, and the row text follows.
        find(dialogView(), NumberPicker.class, null).setValue(1);
        find(dialogView(), TextView.class, "确定").performClick();
        waitFor(() -> "女性".equals(d.getString("sex")));
        assertEquals("女性", text(a, R.id.tv_user_sex));

        // With every field present, submit shows the success toast and closes the screen.
        tap(a, R.id.tv_submit);
        waitForToast("保存成功");
        assertTrue(a.isFinishing());
    }

    @Test
    public void profilePhotoIsCompressedUploadedAndServed() throws Exception {
        UserInfoActivity a = start(UserInfoActivity.class);
        // Portrait row. The picked JPEG is uploaded, and the stored path is checked to begin with
        // upload/.
        pickPhoto(a, R.id.rl_user_portrait);
        waitForToast("上传成功");
        String path = d.getString("the_img");
        assertTrue(path.startsWith("upload/"));
        // A real HTTP call to IMG_URL plus the stored path fetches the image as served.
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(WebUrlUtil.IMG_URL + path).build()).execute().body().bytes();
        // The pick was 1200 wide, so a served width of 540 or less shows the image was scaled down
        // on its way to the server.
        assertTrue(ImageIO.read(new ByteArrayInputStream(served)).getWidth() <= 540);

        // The photo row uses another file name and fills a different field, person_img.
        pickPhoto(a, R.id.rl_user_photo);
        waitFor(() -> d.getString("person_img").startsWith("upload/"));
    }

    @Test
    public void specialtyDetailsSaveEachChoiceAndSubmit() {
        UserInfo2Activity a = start(UserInfo2Activity.class);
        assertEquals("否", text(a, R.id.tv_userinfo2_item4));
        tap(a, R.id.rl_userinfo2_item1);
        // Row 1 of the education list is saved straight away, without a submit.
        pickRow(1);
        waitFor(() -> "硕士研究生".equals(d.getString("the_edu_name")));
        // The education save carries the loaded GP flag, not 0.
        assertEquals(2, d.getIntValue("alldepart_flag"));

        tap(a, R.id.rl_userinfo2_item2);
        // The same intent starts the editor here and later names the request in receiveResult.
        Intent intent = shadowOf(a).getNextStartedActivityForResult().intent;
        EditOtherActivity edit = start(EditOtherActivity.class, intent);
        assertEquals("高血压、冠心病的诊治", text(edit, R.id.et_specialty));
        ((EditText) edit.findViewById(R.id.et_specialty)).setText("心律失常");
        tap(edit, R.id.tv_confirm);
        waitFor(edit::isFinishing);
        assertEquals("心律失常", d.getString("the_spec"));
        // The editor finishes with result code 5001. Its result intent is handed back to the
        // specialty screen by hand.
        assertEquals(5001, shadowOf(edit).getResultCode());
        shadowOf(a).receiveResult(intent, 5001, shadowOf(edit).getResultIntent());

        // With the edits in place, submit closes the screen.
        tap(a, R.id.tv_userinfo2_submit);
        waitFor(a::isFinishing);
    }

    @Test
    public void certificationEntriesAreSavedAtOnce() throws Exception {
        UserInfo3Activity a = start(UserInfo3Activity.class);
        tap(a, R.id.rl_userinfo3_item1);
        Dialog hint = ShadowDialog.getLatestDialog();
        // Typing into the hint dialog makes it look up matching names. The wait holds until its
        // list has two rows, then row 1 is picked and confirmed.
        type(hint, "北京大学");
        waitFor(() -> find(hint.getWindow().getDecorView(), ListView.class, null).getCount() == 2);
        find(hint.getWindow().getDecorView(), ListView.class, null).performItemClick(null, 1, 1);
        hint.findViewById(R.id.tv_dialog_confirm).performClick();
        waitFor(() -> "北京大学人民医院".equals(d.getString("hospital")));

        tap(a, R.id.rl_userinfo3_item2);
        waitFor(() -> find(dialogView(), NumberPicker.class, null) != null);
        // The department dialog holds pickers side by side. The second child of the first picker's
        // parent is taken as the second picker and set to index 1, and the saved id and name come
        // from that choice.
        NumberPicker first = find(dialogView(), NumberPicker.class, null);
        ((NumberPicker) ((ViewGroup) first.getParent()).getChildAt(1)).setValue(1);
        find(dialogView(), TextView.class, "确定").performClick();
        waitFor(() -> "呼吸内科".equals(d.getString("departName")));
        assertEquals("0102", d.getString("departid"));
        assertEquals("呼吸内科", text(a, R.id.tv_userinfo3_flag2));

        tap(a, R.id.rl_userinfo3_item3);
        // Row 0 of the level list, saved at once.
        pickRow(0);
        waitFor(() -> "主任医师".equals(d.getString("the_level")));

        // The image3 row's upload fills qualify_img.
        pickPhoto(a, R.id.iv_userinfo3_image3);
        waitFor(() -> d.getString("qualify_img") != null);
    }

    @Test
    public void certificationSubmitValidatesAndReturns8001() {
        // Fills the fields that the missing-item test shows submit checking, so only the
        // qualification number and the agreement tick are left to the screen.
        d.fluentPut("departid", "0101").fluentPut("practicing_range", "01").fluentPut("practicing_hospital_name", "北京协和医院")
                .fluentPut("practicing_certificate", "img/c1.png").fluentPut("qualify_img", "img/q1.png");
        UserInfo3Activity a = start(UserInfo3Activity.class);
        tap(a, R.id.rl_userinfo3_item4);
        type(ShadowDialog.getLatestDialog(), "Q110");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        // Ticks the agreement box; submit refuses without it.
        tap(a, R.id.iv_userinfo3_ck);
        tap(a, R.id.tv_userinfo3_submit);
        waitFor(a::isFinishing);
        // 8001 is the result code the menu test delivers by hand after a send.
        assertEquals(8001, shadowOf(a).getResultCode());
        assertEquals(3, d.getIntValue("show_flag"));
        // The entered qualification number goes with the submit.
        assertEquals("Q110", d.getString("qualifyid"));
    }

    @Test
    public void specialtyEditedFromHomepageIntroduction() {
        HomePageActivity hp = start(HomePageActivity.class);
        // The introduction tab's views appear only after loading, so the wait comes before the
        // tap.
        waitFor(() -> hp.findViewById(R.id.tv_homepage1_spec) != null);
        tap(hp, R.id.tv_homepage1_spec);
        Intent intent = started(hp, SpecialtyActivity.class);
        SpecialtyActivity s = start(SpecialtyActivity.class, intent);
        ((EditText) s.findViewById(R.id.et_specialty)).setText("高血压");
        tap(s, R.id.tv_confirm);
        waitFor(s::isFinishing);
        assertEquals("高血压", d.getString("the_spec"));
        // The text is asserted with no wait, so the homepage updates from the result intent itself
        // rather than from a reload.
        shadowOf(hp).receiveResult(intent, 5001, shadowOf(s).getResultIntent());
        assertEquals("高血压", text(hp, R.id.tv_homepage1_spec));
    }

    @Test
    public void homepageIntroductionShowsTheDoctorsReviews() {
        HomePageActivity hp = start(HomePageActivity.class);
        waitFor(() -> hp.findViewById(R.id.rv_homepage1_evaluation) != null);
        RecyclerView reviews = hp.findViewById(R.id.rv_homepage1_evaluation);
        // Two child views means both reviews are bound. The first child is then checked by its
        // text.
        waitFor(() -> reviews.getChildCount() == 2);
        assertEquals("医生很耐心，讲解清楚", ((TextView) reviews.getChildAt(0).findViewById(R.id.tv_item_content)).getText().toString());
    }

    @Test
    public void homepageShowsHeaderArticlesAndProducts() {
        // The header button below passes this value on as the menu's show_flag extra.
        d.put("show_flag", 1);
        HomePageActivity hp = start(HomePageActivity.class);
        assertEquals("主治医师", text(hp, R.id.tv_homepage_level));
        assertEquals("咨询费用：¥ 30.00/次", text(hp, R.id.tv_homepage_price));
        tap(hp, R.id.tv_homepage_button);
        assertEquals(1, started(hp, UserInfo1Activity.class).getIntExtra("show_flag", -1));

        // Tabs are found by their title text inside the tab strip. Choosing a tab also changes the
        // header button's label.
        find(hp.findViewById(R.id.qts_homepage_tab), TextView.class, "科普问答").performClick();
        assertEquals("发表文章", text(hp, R.id.tv_homepage_button));
        waitFor(() -> count(hp, R.id.rv_homepage2_list) == 2);
        row(hp, R.id.rv_homepage2_list, 0).performClick();
        // Row 0 opens the web page for article a1002.
        assertEquals("a1002", started(hp, WebActivity.class).getStringExtra("uuid"));

        find(hp.findViewById(R.id.qts_homepage_tab), TextView.class, "名医膏方").performClick();
        assertEquals("推荐商品", text(hp, R.id.tv_homepage_button));
        waitFor(() -> count(hp, R.id.rv_homepage3_left) == 2 && count(hp, R.id.rv_homepage3_right) == 2);
        // Choosing left row 1 swaps the right list to that category's products, of which there is
        // one.
        row(hp, R.id.rv_homepage3_left, 1).performClick();
        assertEquals(1, count(hp, R.id.rv_homepage3_right));
        // The first category row is fetched before the delete, so it can be clicked while the
        // delete call is still pending.
        View firstTab = row(hp, R.id.rv_homepage3_left, 0);
        row(hp, R.id.rv_homepage3_right, 0).findViewById(R.id.tv_item_homepage3_delete).performClick();
        // Back to the first tab before the answer: its products stay, the deleted one is gone.
        firstTab.performClick();
        waitForToast("删除成功");
        // Once the answer arrives, the right list shows the first category with both products.
        // Category 2 then has none, and the server no longer holds dp3.
        assertEquals(2, count(hp, R.id.rv_homepage3_right));
        row(hp, R.id.rv_homepage3_left, 1).performClick();
        assertEquals(0, count(hp, R.id.rv_homepage3_right));
        assertNull(server.find("doctor_products", "iuid", "dp3"));
    }

    @Test
    public void publishedArticleShowsInArticles() {
        // The controller is kept so the homepage can be paused and resumed after the publish.
        ActivityController<HomePageActivity> c = Robolectric.buildActivity(HomePageActivity.class).setup();
        HomePageActivity hp = c.get();
        waitFor(() -> hp.findViewById(R.id.rv_homepage2_list) != null);
        find(hp.findViewById(R.id.qts_homepage_tab), TextView.class, "科普问答").performClick();
        tap(hp, R.id.tv_homepage_button);
        PublishActivity p = start(PublishActivity.class, started(hp, PublishActivity.class));
        ((EditText) p.findViewById(R.id.et_publish_title)).setText("糖尿病饮食");
        tap(p, R.id.tv_publish_submit);
        // A title with no content is refused with a toast, and the screen stays open.
        waitForToast("请输入文章内容");
        ((EditText) p.findViewById(R.id.et_publish_content)).setText("控制主食，定时定量。");
        tap(p, R.id.tv_publish_submit);
        waitFor(p::isFinishing);
        // Pausing and resuming makes the homepage reload its articles, now three.
        c.pause().resume();
        waitFor(() -> count(hp, R.id.rv_homepage2_list) == 3);
    }

    @Test
    public void recommendedProductShowsInProducts() {
        ActivityController<HomePageActivity> c = Robolectric.buildActivity(HomePageActivity.class).setup();
        HomePageActivity hp = c.get();
        waitFor(() -> hp.findViewById(R.id.rv_homepage3_right) != null);
        find(hp.findViewById(R.id.qts_homepage_tab), TextView.class, "名医膏方").performClick();
        tap(hp, R.id.tv_homepage_button);
        ProductActivity p = start(ProductActivity.class, started(hp, ProductActivity.class));
        // Row 2's price text, checked once the row is bound.
        assertEquals("¥ 128.50", ((TextView) row(p, R.id.rv_product_list, 2).findViewById(R.id.iv_item_product_price)).getText().toString());
        row(p, R.id.rv_product_list, 0).performClick();
        // Row 0 is already recommended, so the screen refuses with a toast and stays open.
        waitForToast("已推荐过该商品");
        row(p, R.id.rv_product_list, 2).performClick();
        waitFor(p::isFinishing);
        c.pause().resume();
        waitFor(() -> count(hp, R.id.rv_homepage3_right) == 3);
    }

    @Test
    public void profileSubmitNamesTheMissingItem() {
        // Each pair is a record field and the toast that submit shows when that field is missing.
        String[][] cases = {{"the_img", "请上传头像"}, {"name", "请输入姓名"}, {"sex", "请选择性别"}, {"person_img", "请上传头像照片"}};
        for (String[] c : cases) {
            // remove returns the old value so it can be put back below. Only one field is absent
            // per case, so the toast names that field.
            Object kept = d.remove(c[0]);
            UserInfoActivity a = start(UserInfoActivity.class);
            tap(a, R.id.tv_submit);
            waitForToast(c[1]);
            // The screen stays open after the refusal.
            assertFalse(a.isFinishing());
            d.put(c[0], kept);
        }
    }

    @Test
    public void specialtyAndCertificationSubmitNameTheMissingItem() {
        d.remove("the_edu");
        // Without the education field, the specialty submit names it.
        tap(start(UserInfo2Activity.class), R.id.tv_userinfo2_submit);
        waitForToast("请选择学历");

        // A new certification screen without a department refuses on that first.
        tap(start(UserInfo3Activity.class), R.id.tv_userinfo3_submit);
        waitForToast("请选择科室");
        // With department and practice fields present, the next refusal is for the certificate
        // photo.
        d.fluentPut("departid", "0101").fluentPut("practicing_range", "01").fluentPut("practicing_hospital_name", "北京协和医院");
        tap(start(UserInfo3Activity.class), R.id.tv_userinfo3_submit);
        waitForToast("请上传执业证书照片");
        d.fluentPut("practicing_certificate", "img/c1.png").fluentPut("qualify_img", "img/q1.png");
        // person_img is removed, but the agreement check still fails first.
        d.remove("person_img");
        UserInfo3Activity c = start(UserInfo3Activity.class);
        tap(c, R.id.tv_userinfo3_submit);
        waitForToast("请阅读并同意《用户协议》");
        // Everything here, but the profile has no certificate photo: validate refuses, the screen stays.
        tap(c, R.id.iv_userinfo3_ck);
        tap(c, R.id.tv_userinfo3_submit);
        // The latest dialog after submit is the saving dialog, and the wait ends when it hides.
        Dialog saving = ShadowDialog.getLatestDialog();
        waitFor(() -> !saving.isShowing());
        // Runs half a second of delayed main-looper tasks, so a delayed finish would already have
        // happened.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertFalse(c.isFinishing());
        // show_flag still reads 0 in d, so no certification was sent.
        assertEquals(0, d.getIntValue("show_flag"));
    }

    @Test
    public void lockedStateRefusesEdits() {
        // With flag 1, the profile refuses edits with a toast and opens no modify dialog, yet
        // submit still closes the screen.
        d.put("show_flag", 1);
        UserInfoActivity a = start(UserInfoActivity.class);
        tap(a, R.id.rl_user_name);
        waitForToast("已通过认证,不能修改");
        assertFalse(ShadowDialog.getLatestDialog() instanceof ModifyDialog);
        tap(a, R.id.tv_submit);
        assertTrue(a.isFinishing());

        // With flag 3, the specialty screen refuses edits with its own toast.
        d.put("show_flag", 3);
        UserInfo2Activity u2 = start(UserInfo2Activity.class);
        tap(u2, R.id.rl_userinfo2_item4);
        waitForToast("认证中,暂无法修改");

        // Here show_flag comes from the intent extra. The agreement box starts ticked, and neither
        // the row tap nor the box tap changes it.
        UserInfo3Activity u3 = start(UserInfo3Activity.class, new Intent().putExtra("show_flag", 3));
        assertTrue(u3.findViewById(R.id.iv_userinfo3_ck).isSelected());
        tap(u3, R.id.rl_userinfo3_item1);
        tap(u3, R.id.iv_userinfo3_ck);
        assertFalse(ShadowDialog.getLatestDialog() instanceof ModifyHintDialog);
        assertTrue(u3.findViewById(R.id.iv_userinfo3_ck).isSelected());
    }
}
