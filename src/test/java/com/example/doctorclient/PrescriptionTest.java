/*
 * Walks the prescription flows end to end against the test server. They cover writing western and
 * Chinese prescriptions from a chat or the editor, picking drugs and templates, attaching a photo,
 * recording a diagnosis, editing and deleting, and the editor's dose and validation rules. Screens
 * opened for a result are built by next from the recorded intent. back then hands the finished
 * screen's result code and intent to its opener, so a nested flow must be unwound innermost first.
 * The static helpers are shared with MyPrescriptionTest, and outcomes are read from labels, chat
 * rows and the newest or named server records.
 */
package com.example.doctorclient;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.adapter.DepartAndDrugAdapter;
import com.example.doctorclient.adapter.DrugAdapter;
import com.example.doctorclient.event.DrugListDto;
import com.example.doctorclient.util.cusview.FlowLayout;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.example.doctorclient.ui.message.MessageDetailActivity;
import com.example.doctorclient.ui.mine.inquiry.SelectDrugsActivity;
import com.example.doctorclient.ui.mine.inquiry.SelectNewPrescriptionDetailsActivity;
import com.example.doctorclient.ui.mine.inquiry.SelectPrescriptionActivity;
import com.example.doctorclient.ui.mine.inquiry.EditPrescriptionActivity;
import com.example.doctorclient.ui.mine.inquiry.EditPrescriptionActivity2;
import com.example.doctorclient.ui.mine.inquiry.PrescriptionActivity;
import com.example.doctorclient.ui.mine.prescription.MyPrescriptionActivity;
import com.example.doctorclient.ui.mine.prescription.NewPrescriptionDetailsActivity;
import com.example.doctorclient.ui.physicianvisits.NewOnlineActivity;
import com.example.doctorclient.ui.physicianvisits.OnlineActivity;
import com.example.doctorclient.ui.physicianvisits.SearchNameActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PrescriptionTest extends TestBase {

    /**
     * extras holds key and value pairs in turn. An odd count overruns the array, and a key that is
     * not a String fails the cast. Boolean and Integer values keep their types, so getBooleanExtra
     * and getIntExtra find them; everything else, null included, goes in as a String.
     */
    static <T extends Activity> T start(Class<T> cls, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Boolean) intent.putExtra((String) extras[i], (boolean) (Boolean) extras[i + 1]);
            else if (extras[i + 1] instanceof Integer) intent.putExtra((String) extras[i], (int) (Integer) extras[i + 1]);
            else intent.putExtra((String) extras[i], (String) extras[i + 1]);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The activity a started for a result, started itself. */
    static <T extends Activity> T next(Activity a, Class<T> cls) {
        // Only starts made for a result are seen here, and the call fails if the screen started
        // none.
        ShadowActivity.IntentForResult i = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(cls.getName(), i.intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i.intent).setup().get();
    }

    static void back(Activity a, Activity opener) {
        // The result is only final once a has finished.
        waitFor(a::isFinishing);
        // Robolectric matches the earlier started-for-result intent by its target component, so an
        // intent naming a's class is enough. The opener then receives a's result code and data.
        shadowOf(opener).receiveResult(new Intent(opener, a.getClass()), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static RecyclerView rows(Activity a, int id, int n) {
        RecyclerView rv = a.findViewById(id);
        // n must be at least 1, because the last check asks for the holder at position n - 1.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n && rv.findViewHolderForAdapterPosition(n - 1) != null);
        return rv;
    }

    static View row(RecyclerView rv, int i) {
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static View shown(RecyclerView rv, int i) {
        // Scrolling creates the holder for i if the row was off screen. Layout may take a turn,
        // hence the wait.
        rv.scrollToPosition(i);
        waitFor(() -> rv.findViewHolderForAdapterPosition(i) != null);
        return row(rv, i);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Taps entry i of the latest BottomListDialog / NormalListDialog. */
    static void pick(int i) {
        // The dialog's ListView exists only once the dialog is showing, so all three checks must
        // hold before it can be tapped.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && list(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        ListView lv = list(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // getChildAt takes the visible child index, which equals position i only while the list is
        // not scrolled.
        lv.performItemClick(lv.getChildAt(i), i, i);
    }

    /**
     * Depth-first search for the first ListView in the view tree. It returns null if there is
     * none.
     */
    static ListView list(View v) {
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = list(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }

    static void clickDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    static void tap(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    /** The editor of consultation a2 (刘芳) of the given type, fee loaded. */
    SelectNewPrescriptionDetailsActivity editor(int position) {
        loginAs("d1001");
        SelectNewPrescriptionDetailsActivity a = start(SelectNewPrescriptionDetailsActivity.class, "iuid", "a2", "position", position, "isMessge", true);
        // The registration fee arrives from the server, so 30 in the field marks the editor as
        // loaded.
        waitFor(() -> "30".equals(text(a, R.id.et_registration_fee)));
        return a;
    }

    /** Picks the named drug in SelectDrugsActivity opened from a and hands it back. */
    static void addDrugs(Activity a, String name) {
        tap(a, R.id.tv_add_drug);
        SelectDrugsActivity s = next(a, SelectDrugsActivity.class);
        RecyclerView rv = s.findViewById(R.id.rv_drug);
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        // Reads the adapter's list to find the drug's index by name. Every row whose name matches
        // is tapped.
        List<DrugListDto.DataBean> drugs = ((DrugAdapter) rv.getAdapter()).mList;
        for (int i = 0; i < drugs.size(); i++) {
            if (drugs.get(i).getName().equals(name)) shown(rv, i).performClick();
        }
        // tv_next finishes the picker with its selection, which back then delivers to a.
        tap(s, R.id.tv_next);
        back(s, a);
    }

    JSONObject newest(String list) {
        // Fails on an empty list, where the index would be -1.
        return server.list(list).getJSONObject(server.list(list).size() - 1);
    }

    @Test
    public void westernPrescriptionFromChatIsSavedAndSentIntoChat() {
        loginAs("d1001");
        MessageDetailActivity chat = start(MessageDetailActivity.class, "touserId", "u2004", "askId", "a4", "touserName", "赵丽", "session_id", "s4");
        tap(chat, R.id.tv_add);
        // Gives the panel opened by tv_add a turn before its prescription entry is tapped.
        waitFor(() -> true);
        tap(chat, R.id.tv_prescription);
        pick(0);
        SelectNewPrescriptionDetailsActivity a = next(chat, SelectNewPrescriptionDetailsActivity.class);
        assertEquals("普通处方", text(a, R.id.f_title_tv));
        waitFor(() -> "30".equals(text(a, R.id.et_registration_fee)));
        addDrugs(a, "阿莫西林胶囊");
        // tid x 2 粒 x 3 days = 18 粒, one box of 24
        assertEquals("发药剂量：1.0盒", text(first(a), R.id.tv_dispensingdose));
        waitFor(() -> "42.5".equals(text(a, R.id.tv_total_fee)));
        tap(a, R.id.tv_submit);
        waitFor(a::isFinishing);
        // The newest record is the one just submitted. The checks are otc_class 1, no outside
        // purchase, and the unit kept per drug row.
        JSONObject rx = newest("prescriptions");
        assertEquals("a4", rx.getString("askid"));
        assertEquals("1", rx.getString("otc_class"));
        assertEquals(0, rx.getIntValue("out_buy_flag"));
        assertEquals("粒", rx.getJSONArray("detail").getJSONObject(0).getString("one_unit"));
        // Dispensing the one box lowers the drug's stock on the server.
        assertEquals(49, server.find("drugs", "IUID", "dr1").getIntValue("stock_num"));
        // Handing the editor's result to the chat adds the prescription message as its only row.
        back(a, chat);
        assertEquals("[处方] 处方：阿莫西林胶囊", text(row(rows(chat, R.id.recyclerView, 1), 0), R.id.tv_item_msg));
    }

    @Test
    public void chineseTemplateIsSubmittedAsChinese() {
        SelectNewPrescriptionDetailsActivity a = editor(1);
        tap(a, R.id.tv_prescription_model);
        SelectPrescriptionActivity t = next(a, SelectPrescriptionActivity.class);
        // Opens the only department and picks its first template, which brings two herbs.
        row(rows(t, R.id.rv_depart, 1), 0).findViewById(R.id.tv_item_depart_name).performClick();
        row(rows(t, R.id.rv_drug, 2), 0).performClick();
        back(t, a);
        rows(a, R.id.rv_drug, 2);
        // the template's method: external washing
        assertTrue(((CompoundButton) a.findViewById(R.id.rt_chinesemedicine_method_out)).isChecked());
        type(a, R.id.et_new_prescription_chinese1, "7");
        tap(a, R.id.rt_substitutedecoction_yes);
        // (15 x 0.2 + 10 x 0.3) x 7 doses
        waitFor(() -> "42.0".equals(text(a, R.id.tv_prescription_fee)));
        tap(a, R.id.tv_submit);
        waitFor(a::isFinishing);
        JSONObject rx = newest("prescriptions");
        assertEquals("7", rx.getString("otc_class"));
        assertEquals("中药饮片", rx.getString("otc_class_text"));
        assertEquals("1", rx.getString("frying_flag"));
        assertEquals("2", rx.getString("chinese_drug_method_id"));
        // The first herb: 15 per dose x 7 doses = 105.
        assertEquals(105, rx.getJSONArray("detail").getJSONObject(0).getIntValue("drug_num"));
    }

    @Test
    public void photoIsUploadedShownAndRemoved() throws Exception {
        SelectNewPrescriptionDetailsActivity a = editor(0);
        addDrugs(a, "阿莫西林胶囊");
        rows(a, R.id.rv_drug, 1);
        tap(a, R.id.tv_pic_choose);
        // The photo option leads to the image picker, whose answer is delivered by hand below.
        clickDialog(R.id.tv_dialog_photo);
        ImageItem item = new ImageItem();
        item.path = new File(a.getCacheDir(), "rx.png").getPath();
        // A small real file is written, so the upload has something to read.
        Files.write(new File(item.path).toPath(), new byte[]{1, 2, 3});
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // The result is delivered as the picker would send it: request code 1004 and the one item
        // under extra_result_items.
        shadowOf(a).receiveResult(new Intent(a, ImageGridActivity.class), 1004, new Intent().putExtra("extra_result_items", items));
        FlowLayout flow = a.findViewById(R.id.pic_flow);
        // Two children once the photo is added, the photo and one other view. server.files then
        // holds the one upload.
        waitFor(() -> flow.getChildCount() == 2);
        assertEquals(1, server.files.size());
        flow.getChildAt(0).findViewById(R.id.dele_image).performClick();
        // Deleting the photo leaves the other child alone.
        assertEquals(1, flow.getChildCount());
    }

    @Test
    public void diagnosisIsSavedSentAndShownInEditor() {
        loginAs("d1001");
        SelectNewPrescriptionDetailsActivity a = start(SelectNewPrescriptionDetailsActivity.class, "iuid", "a3");
        // The diagnosis flow opens three screens for results. back must run innermost first:
        // search to diagnosis, then diagnosis to editor.
        tap(a, R.id.updata_Online);
        NewOnlineActivity d = next(a, NewOnlineActivity.class);
        waitFor(() -> "西医诊断".equals(text(d, R.id.tv_online_type)));
        tap(d, R.id.rl_online_name);
        SearchNameActivity s = next(d, SearchNameActivity.class);
        // A search for one character yields a single match here.
        type(s, R.id.et_search_content, "胃");
        row(rows(s, R.id.rv_search_list, 1), 0).performClick();
        back(s, d);
        assertEquals("慢性胃炎", text(d, R.id.tv_online_name));
        tap(d, R.id.tv_online_submit);
        back(d, a);
        // The server stores the chosen diagnosis code under west_illid for consultation a3.
        assertEquals("K29.5", server.find("diagnoses", "askid", "a3").getString("west_illid"));
        waitFor(() -> "慢性胃炎".equals(text(a, R.id.tv_diagnostic_message)));
        // A chat opened afresh for that consultation shows the diagnosis as its only message.
        MessageDetailActivity chat = start(MessageDetailActivity.class, "touserId", "u2003", "askId", "a3", "touserName", "陈刚", "session_id", "s3");
        assertEquals("[诊断] 诊断：慢性胃炎", text(row(rows(chat, R.id.recyclerView, 1), 0), R.id.tv_item_msg));
    }

    @Test
    public void diagnosisFromPatientSummaryReturns3001AndShows() {
        loginAs("d1001");
        PrescriptionActivity p = start(PrescriptionActivity.class, "iuid", "a5");
        waitFor(() -> "慢性胃炎".equals(text(p, R.id.et_diagnostic_message)));
        tap(p, R.id.tv_submit);
        OnlineActivity o = next(p, OnlineActivity.class);
        // The diagnosis screen opens with the summary's diagnosis filled in.
        waitFor(() -> "主要诊断".equals(text(o, R.id.tv_online_flag)) && "慢性胃炎".equals(text(o, R.id.tv_online_name)));
        type(o, R.id.et_online_explain, "慢性浅表性胃炎");
        tap(o, R.id.tv_online_submit);
        back(o, p);
        // The diagnosis screen finishes with result code 3001. The explanation typed there
        // replaces the summary's diagnosis text.
        assertEquals(3001, shadowOf(o).getResultCode());
        waitFor(() -> "慢性浅表性胃炎".equals(text(p, R.id.et_diagnostic_message)));
    }

    @Test
    public void pickDrugsBySearchAndClassCountsEachCheckOnce() {
        loginAs("d1001");
        // The Boolean isSelect and the String west_flag go through start's separate branches.
        SelectDrugsActivity s = start(SelectDrugsActivity.class, "isSelect", true, "west_flag", "1");
        RecyclerView rv = s.findViewById(R.id.rv_drug);
        waitFor(() -> "共3种".equals(text(s, R.id.tv_class_number)));
        // Row 1 is marked sold out.
        assertEquals(View.VISIBLE, shown(rv, 1).findViewById(R.id.tv_item_drug_sale_out).getVisibility());
        type(s, R.id.et_search, "阿");
        waitFor(() -> "共2种".equals(text(s, R.id.tv_class_number)));
        tap(s, R.id.ll_drugtheclass);
        // Class entry 3 narrows the two search matches to one.
        pick(3);
        waitFor(() -> "共1种".equals(text(s, R.id.tv_class_number)));
        assertEquals("骨科", text(s, R.id.tv_medicineclass));
        View r = shown(rv, 0);
        r.performClick();
        // Two taps check and uncheck the drug, so the count is back to 0. The third tap checks it
        // again.
        r.performClick();
        assertEquals("0", text(s, R.id.tv_drug_num));
        r.performClick();
        assertEquals("￥40.0", text(s, R.id.tv_drug_total));
        // all classes again: the checked drug is bound again, still counted once
        tap(s, R.id.ll_drugtheclass);
        // Entry 0 lists all classes again.
        pick(0);
        waitFor(() -> "共2种".equals(text(s, R.id.tv_class_number)));
        // Binding row 1 again must not count the checked drug twice. The result still holds one
        // drug with drug_num 1.0.
        shown(rv, 1);
        tap(s, R.id.tv_next);
        // The picker finishes with result code 200 and the chosen drugs under list.
        assertEquals(200, shadowOf(s).getResultCode());
        List<DrugListDto.DataBean> picked = (List<DrugListDto.DataBean>) shadowOf(s).getResultIntent().getSerializableExtra("list");
        assertEquals("阿仑膦酸钠片", picked.get(0).getName());
        assertEquals(1.0, picked.get(0).getDrug_num(), 0);
    }

    @Test
    public void newTemplateIsSavedAndListed() {
        loginAs("d1001");
        SelectPrescriptionActivity t = start(SelectPrescriptionActivity.class, "isPublic", "1", "template_type", "1");
        rows(t, R.id.rv_depart, 2);
        tap(t, R.id.tv_new_prescription);
        EditPrescriptionActivity e = next(t, EditPrescriptionActivity.class);
        // The template name is typed in a dialog.
        tap(e, R.id.tv_prescription_name);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog_content1)).setText("感冒方");
        clickDialog(R.id.tv_dialog_confirm);
        // Gives the name dialog's handling a turn before the next tap.
        waitFor(() -> true);
        tap(e, R.id.tv_prescription_project);
        // Entry 0 of the project list is saved as the template's project.
        pick(0);
        waitFor(() -> true);
        addDrugs(e, "阿莫西林胶囊");
        // a lone decimal point is no number yet
        ((EditText) first(e).findViewById(R.id.et_item_drug_time)).setText(".");
        ((EditText) first(e).findViewById(R.id.et_item_drug_total)).setText(".");
        // Submit must cope with the lone points and still save the template.
        tap(e, R.id.tv_submit);
        back(e, t);
        assertEquals("内科", newest("drugSaves").getString("project"));
        RecyclerView departs = t.findViewById(R.id.rv_depart);
        // Once saved, the second department lists two templates.
        waitFor(() -> ((DepartAndDrugAdapter) departs.getAdapter()).getAllData().get(1).getChild().size() == 2);
        row(rows(t, R.id.rv_depart, 2), 1).findViewById(R.id.tv_item_depart_name).performClick();
        waitFor(() -> ((RecyclerView) row(departs, 1).findViewById(R.id.rv_item_depart)).findViewHolderForAdapterPosition(1) != null);
        // Opening the new template lists its one drug.
        row(row(departs, 1).findViewById(R.id.rv_item_depart), 1).performClick();
        waitFor(() -> "阿莫西林胶囊".equals(text(row(rows(t, R.id.rv_drug, 1), 0), R.id.tv_item_drug_name)));
    }

    @Test
    public void modifiedTemplateIsSaved() {
        loginAs("d1001");
        SelectPrescriptionActivity t = start(SelectPrescriptionActivity.class, "isPublic", "1", "template_type", "0");
        row(rows(t, R.id.rv_depart, 1), 0).findViewById(R.id.tv_item_depart_name).performClick();
        rows(t, R.id.rv_drug, 2);
        tap(t, R.id.tv_modify_prescription);
        // EditPrescriptionActivity2 must be a subclass of EditPrescriptionActivity for this
        // assignment to compile.
        EditPrescriptionActivity e = next(t, EditPrescriptionActivity2.class);
        waitFor(() -> "补气方".equals(text(e, R.id.tv_prescription_name)));
        assertEquals("外洗", text(e, R.id.tv_chinesemedicine_method));
        ((EditText) row(rows(e, R.id.rv_drug, 2), 0).findViewById(R.id.et_item_chinese_medicine_dosage)).setText(".");
        type(e, R.id.et_item_drug_note, "水煎服");
        // 3 is the length of the note just typed, against a limit of 200.
        assertEquals("3/200", text(e, R.id.tv_note_num));
        tap(e, R.id.tv_submit);
        waitFor(e::isFinishing);
        assertEquals("水煎服", server.find("drugSaves", "iuid", "t3").getString("note"));
        assertEquals(2, server.find("drugSaves", "iuid", "t3").getJSONArray("detail").size());
    }

    NewPrescriptionDetailsActivity details(String iuid) {
        loginAs("d1001");
        NewPrescriptionDetailsActivity d = start(NewPrescriptionDetailsActivity.class, "iuid", iuid);
        // The hospital name marks the details as loaded.
        waitFor(() -> "互联网医院".equals(text(d, R.id.tv_hospitalname)));
        return d;
    }

    @Test
    public void editedChinesePrescriptionIsSubmittedAsChineseAndListedAnew() {
        NewPrescriptionDetailsActivity d = details("rx2");
        // The list is opened first, so its refresh after the edit can be seen.
        MyPrescriptionActivity list = start(MyPrescriptionActivity.class);
        MyPrescriptionTest.count(list, 3);
        tap(d, R.id.f_title_right);
        // The menu's tv_dialog_camera option leads to editing. tv_dialog_photo, used in
        // deletedPrescriptionShowsPlaceholder, leads to deleting.
        clickDialog(R.id.tv_dialog_camera);
        SelectNewPrescriptionDetailsActivity a = next(d, SelectNewPrescriptionDetailsActivity.class);
        waitFor(() -> "中药饮片".equals(text(a, R.id.f_title_tv)));
        // the Chinese usages keep their names
        assertEquals("先煎", text(row(rows(a, R.id.rv_drug, 2), 0), R.id.tv_chinese_medicine_Usage));
        assertEquals("7", text(a, R.id.et_new_prescription_chinese1));
        type(a, R.id.et_new_prescription_chinese1, "5");
        tap(a, R.id.tv_submit);
        // Submitting the edit closes the details screen as well as the editor.
        waitFor(d::isFinishing);
        // The edit keeps rx2 as a Chinese prescription with its herb unit.
        JSONObject rx = server.find("prescriptions", "iuid", "rx2");
        assertEquals("7", rx.getString("otc_class"));
        assertEquals("g", rx.getJSONArray("detail").getJSONObject(0).getString("one_unit"));
        // The list card shows the new dose count of 5.
        waitFor(() -> "共5剂".equals(text(MyPrescriptionTest.card(list, 1), R.id.tv_chinese_num)));
    }

    @Test
    public void deletedPrescriptionShowsPlaceholder() {
        NewPrescriptionDetailsActivity d = details("rx2");
        assertEquals("处方：中药饮片 7", text(d, R.id.tv_prescription_name) + " " + text(d, R.id.tv_dosages));
        tap(d, R.id.f_title_right);
        clickDialog(R.id.tv_dialog_photo);
        clickDialog(R.id.tv_dialog_confirm);
        waitFor(() -> d.findViewById(R.id.ig_dele_layout).getVisibility() == View.VISIBLE);
        // The details screen sets result code 104 after deleting.
        assertEquals(104, shadowOf(d).getResultCode());
        assertNull(server.find("prescriptions", "iuid", "rx2"));
    }

    @Test
    public void weeklyFrequenciesCountDosesPerWeek() {
        SelectNewPrescriptionDetailsActivity a = editor(0);
        addDrugs(a, "阿仑膦酸钠片");
        // qw: 1 片 a week over a 7-day course
        assertEquals("1.0", text(first(a), R.id.et_item_drug_total));
        first(a).findViewById(R.id.rl_item_drug_frequency).performClick();
        // Frequency entry 4 makes the course total 2.0.
        pick(4);
        assertEquals("2.0", text(first(a), R.id.et_item_drug_total));
        // One add tap moves the course from 7 to 14 days and the total to 4.0. Two subtract taps
        // later bring it back to 7 and 2.0.
        first(a).findViewById(R.id.tv_item_drug_add).performClick();
        assertEquals("14 4.0", days(a));
        // a usage picked rebinds the row; it keeps its 14 days
        first(a).findViewById(R.id.rl_item_drug_method).performClick();
        pick(0);
        assertEquals("14 4.0", days(a));
        first(a).findViewById(R.id.tv_item_drug_subtract).performClick();
        first(a).findViewById(R.id.tv_item_drug_subtract).performClick();
        assertEquals("7 2.0", days(a));
        first(a).findViewById(R.id.rl_item_drug_frequency).performClick();
        pick(1);
        // tid: 3 x 1 x 7 = 21 片 in boxes of 4
        assertEquals("发药剂量：6.0盒", text(first(a), R.id.tv_dispensingdose));
        ((EditText) first(a).findViewById(R.id.et_item_drug_total)).setText(".");
        // A lone point in the total is ignored, so the dispensing dose keeps 6.0: 21 / 4 = 5.25,
        // rounded up.
        assertEquals("发药剂量：6.0盒", text(first(a), R.id.tv_dispensingdose));
        ((EditText) first(a).findViewById(R.id.et_item_drug_time)).setText(".");
        ((EditText) first(a).findViewById(R.id.et_item_drug_time)).setText("0");
        // A time of 0 makes the dispensing dose 0, which submit refuses.
        tap(a, R.id.tv_submit);
        waitForToast("西药的发药剂量不能为0");
    }

    private static String days(Activity a) {
        // Day count and course total, joined by a space.
        return text(first(a), R.id.tv_item_drug_num) + " " + text(first(a), R.id.et_item_drug_total);
    }

    static View first(Activity a) {
        // Waits for exactly one drug row.
        return row(rows(a, R.id.rv_drug, 1), 0);
    }

    @Test
    public void chineseSubmitNeedsDoseCountAndAmounts() {
        SelectNewPrescriptionDetailsActivity a = editor(1);
        addDrugs(a, "黄芪");
        // Without a dose count, submit stops on that first.
        tap(a, R.id.tv_submit);
        waitForToast("请输入中药饮片剂数");
        type(a, R.id.et_new_prescription_chinese1, "7");
        ((EditText) first(a).findViewById(R.id.et_item_chinese_medicine_dosage)).setText(".");
        ((EditText) first(a).findViewById(R.id.et_item_chinese_medicine_dosage)).setText("");
        tap(a, R.id.tv_submit);
        waitForToast("请填写黄芪的每剂用量");
        // Still only the three prescriptions the server started with, so nothing was saved.
        assertEquals(3, server.list("prescriptions").size());
    }

    @Test
    public void submitAsksForAnEmptiedRegistrationFee() {
        SelectNewPrescriptionDetailsActivity a = editor(0);
        addDrugs(a, "阿莫西林胶囊");
        rows(a, R.id.rv_drug, 1);
        // A point typed and then cleared leaves the fee field empty, which submit reports.
        type(a, R.id.et_registration_fee, ".");
        type(a, R.id.et_registration_fee, "");
        tap(a, R.id.tv_submit);
        waitForToast("请输入挂号费");
        assertEquals(3, server.list("prescriptions").size());
    }

    @Test
    public void outOfStockDrugIsSubmittedAsOutsidePurchase() {
        SelectNewPrescriptionDetailsActivity a = editor(0);
        addDrugs(a, "奥美拉唑肠溶胶囊");
        rows(a, R.id.rv_drug, 1);
        tap(a, R.id.tv_submit);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title) != null);
        // The stock warning starts with the drug's name.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title)).getText().toString().startsWith("奥美拉唑肠溶胶囊库存不足"));
        clickDialog(R.id.tv_dialog_confirm);
        waitFor(a::isFinishing);
        // Confirming submits the prescription as an outside purchase, and the drug's stock stays
        // at 0.
        assertEquals(1, newest("prescriptions").getIntValue("out_buy_flag"));
        assertEquals(0, server.find("drugs", "IUID", "dr2").getIntValue("stock_num"));
    }
}
