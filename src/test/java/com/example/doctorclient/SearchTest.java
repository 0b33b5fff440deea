/*
 * Drives the type-search screen in Robolectric against the server TestBase prepares. Each test
 * types a query and waits until the outer results list shows an ordered set of group names. It
 * then clicks rows, shortcuts or a group's more button and checks the started intent, result code
 * or visibility. Group names are read straight from TypeResultAdapter.mList, and rows are found by
 * nesting two view-holder lookups. next() takes the queued started intent, so each click's effect
 * is checked once.
 */
package com.example.doctorclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.doctorclient.adapter.TypeResultAdapter;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.WebActivity;
import com.example.doctorclient.ui.message.MessageDetailActivity;
import com.example.doctorclient.ui.mine.inquiry.InquiryDetailsActivity;
import com.example.doctorclient.ui.searchbytype.SearchByTypeActivity;
import com.lgh.huanglib.actions.Action;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends TestBase {

    /**
     * setup() runs create, start, resume and makes the window visible, so the screen is ready for
     * input before any helper touches it.
     */
    private static SearchByTypeActivity open() {
        return Robolectric.buildActivity(SearchByTypeActivity.class).setup().get();
    }

    /** Types text and waits until the results show exactly these groups. */
    private static void search(SearchByTypeActivity a, String text, String... groups) {
        ((EditText) a.findViewById(R.id.search_editor)).setText(text);
        // The comparison is on ordered lists, so a missing, extra or reordered group keeps waitFor
        // looping until it fails after 20 seconds; answers arrive on other threads, hence the
        // polling.
        waitFor(() -> groups(a).equals(Arrays.asList(groups)));
    }

    private static List<String> groups(SearchByTypeActivity a) {
        // Reads the outer adapter's own list rather than its views, so groups count even before
        // they are laid out; the cast assumes search_type_rv holds a TypeResultAdapter.
        List<String> out = new ArrayList<>();
        ((TypeResultAdapter) ((RecyclerView) a.findViewById(R.id.search_type_rv)).getAdapter()).mList.forEach(t -> out.add(t.getName()));
        return out;
    }

    private static View item(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition gives null until the list has been laid out for the new
        // data, which happens as waitFor runs the looper.
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Row j of group g. */
    private static View row(SearchByTypeActivity a, int g, int j) {
        // Example: row(a, 3, 0) in the 血压 search takes the fourth outer item (商品), its inner
        // search_result_rv, then that list's first row; both lookups wait for layout.
        return item(item(a.findViewById(R.id.search_type_rv), g).findViewById(R.id.search_result_rv), j);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity a, Class<?> cls) {
        // Robolectric removes the intent from its queue, so a later call sees the next start or
        // null; with no start at all, getComponent below throws rather than failing an assertion.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void searchAllListsNonEmptyGroups() {
        loginAs("d1001");
        SearchByTypeActivity a = open();
        // Before any text the shortcut row is shown: the first shortcut reads 患者, the sixth is
        // invisible and its divider gone.
        assertEquals("患者", text(a.getWindow().getDecorView(), R.id.search_type_1));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.search_type_6).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.divideLine_6).getVisibility());
        // No patient is called 血压, so that group is dropped.
        search(a, "血压", "问诊", "疾病", "文章", "商品");
        // Once results exist the shortcuts are hidden; row 0 of group 0 is the first consultation,
        // titled with the patient's name and showing the consultation text.
        assertEquals(View.GONE, a.findViewById(R.id.search_type_group).getVisibility());
        assertEquals("陈刚", text(row(a, 0, 0), R.id.result_title));
        assertEquals("血压偏高，想调整用药", text(row(a, 0, 0), R.id.result_message));
        assertEquals("电子血压计", text(row(a, 3, 0), R.id.result_title));
    }

    @Test
    public void shortcutSearchesPatientsOnceEachAndOpensChat() {
        loginAs("d1001");
        SearchByTypeActivity a = open();
        // 王 first matches both patients and consultations; the 患者 shortcut then narrows the
        // results to that single group.
        search(a, "王", "患者", "问诊");
        click(a.getWindow().getDecorView(), R.id.search_type_1);
        waitFor(() -> groups(a).equals(Arrays.asList("患者")));
        View patient = row(a, 0, 0);
        // The patient group holds exactly one row for 王.
        assertEquals(1, ((RecyclerView) item(a.findViewById(R.id.search_type_rv), 0).findViewById(R.id.search_result_rv)).getAdapter().getItemCount());
        assertEquals("男 35岁", text(patient, R.id.result_message));
        patient.performClick();
        // The chat intent carries the session id and the other user's name and id as extras.
        Intent chat = next(a, MessageDetailActivity.class);
        assertEquals("s5", chat.getStringExtra("session_id"));
        assertEquals("王小明", chat.getStringExtra("touserName"));
        assertEquals("u2001", chat.getStringExtra("touserId"));
        // More on the patient group ends the screen with result code 1, whereas the consultation
        // group's more gives 2.
        click(item(a.findViewById(R.id.search_type_rv), 0), R.id.search_more);
        assertEquals(1, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void rowsOpenDetailsOrPage() {
        loginAs("d1001");
        SearchByTypeActivity a = open();
        search(a, "血压", "问诊", "疾病", "文章", "商品");
        row(a, 0, 0).performClick();
        // A consultation row opens its details with its id as iuid; an article row opens the web
        // page with the article id in the URL.
        assertEquals("a3", next(a, InquiryDetailsActivity.class).getStringExtra("iuid"));
        row(a, 2, 0).performClick();
        assertEquals(WebUrlUtil.BASE_URL + "doc/article/article_particulars.html?IUID=n3", next(a, WebActivity.class).getStringExtra("url"));
        // A product has a note and an image: nothing opens.
        row(a, 3, 0).performClick();
        // Holds only because the two earlier next() calls already took both started intents from
        // the queue.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void moreOpensDiseasePageOrReturnsToConsultations() {
        loginAs("d1001");
        SearchByTypeActivity a = open();
        search(a, "血压", "问诊", "疾病", "文章", "商品");
        // Group 1 is 疾病: its more opens the disease list page without finishing, so the screen is
        // still alive for the click on group 0 (问诊).
        click(item(a.findViewById(R.id.search_type_rv), 1), R.id.search_more);
        assertEquals(WebUrlUtil.BASE_URL + "DOC/disease/disease.html", next(a, WebActivity.class).getStringExtra("url"));
        click(item(a.findViewById(R.id.search_type_rv), 0), R.id.search_more);
        assertEquals(2, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void clearShowsShortcutsAgainAndCancelFinishes() {
        SearchByTypeActivity a = open();
        // Logged out: the doctor's patients and consultations are not searched.
        search(a, "血压", "疾病", "文章", "商品");
        // The clear button is shown while the field has text; clicking it empties the field and
        // swaps the result list back for the shortcuts.
        View clear = a.findViewById(R.id.editor_cancel);
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", ((EditText) a.findViewById(R.id.search_editor)).getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.search_type_rv).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.search_type_group).getVisibility());
        // ButterKnife takes a second click only after the main looper ran.
        shadowOf(Looper.getMainLooper()).idle();
        click(a.getWindow().getDecorView(), R.id.search_cancel);
        assertTrue(a.isFinishing());
    }

    @Test
    public void lateAnswerForClearedTextIsDropped() {
        SearchByTypeActivity a = open();
        EditText field = a.findViewById(R.id.search_editor);
        field.setText("血压");
        // Runs the main looper 300 ms ahead so the search for 血压 can start before the field is
        // cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        field.setText("");
        long cleared = System.currentTimeMillis();
        // Waits a full second of wall-clock time while waitFor keeps running the looper, giving a
        // late 血压 answer time to arrive; the shortcuts must still be visible, so that answer was
        // ignored.
        waitFor(() -> System.currentTimeMillis() - cleared > 1000);
        assertEquals(View.VISIBLE, a.findViewById(R.id.search_type_group).getVisibility());
    }

    @Test
    public void groupedAnswerWithOneGroupShowsIt() {
        SearchByTypeActivity a = open();
        // 疾病 is answered in the grouped form, holding only the disease group.
        click(a.getWindow().getDecorView(), R.id.search_type_3);
        // With shortcut 3 chosen only 疾病 is expected; its row opens disease_particulars with the
        // disease id dz1.
        search(a, "高血压", "疾病");
        row(a, 0, 0).performClick();
        assertEquals(WebUrlUtil.BASE_URL + "DOC/disease/disease_particulars.html?IUID=dz1", next(a, WebActivity.class).getStringExtra("url"));
    }

    @Test
    public void groupedAnswerKeepsDiseaseNewsShopOrder() {
        SearchByTypeActivity a = open();
        // Posts an answer directly on the default EventBus, which TestBase reset, with shop before
        // disease in the JSON; the screen must still list 疾病 before 商品, so the order comes from
        // the screen, not from the key order.
        EventBus.getDefault().postSticky(new Action("index/search", 200, "",
                "{\"data\":{\"shop\":{\"data\":[{\"title\":\"p\"}],\"name\":\"商品\"},\"disease\":{\"data\":[{\"title\":\"d\"}],\"name\":\"疾病\"}}}"));
        waitFor(() -> groups(a).equals(Arrays.asList("疾病", "商品")));
    }
}
