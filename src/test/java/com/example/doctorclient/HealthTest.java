/*
 * Robolectric tests that log in as a stub-server user, build the health journal, scale record and
 * mall screens, wait for their asynchronous loads, then check the text the views end up showing.
 * openFirstRow joins each list screen to its details screen: it clicks the first row, takes the
 * intent that the click started and builds the target activity from that same intent, so the row's
 * extras reach the details screen. The mall test goes through MainActivity's bottom tab and reads
 * the mall's first page straight out of its ViewPager.
 */
package com.example.doctorclient;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.doctorclient.ui.MainActivity;
import com.example.doctorclient.ui.mall.MallFragment;
import com.example.doctorclient.ui.mine.healthmanagement.HealthJournalActivity;
import com.example.doctorclient.ui.mine.healthmanagement.HealthJournalDetailsActivity;
import com.example.doctorclient.ui.mine.healthmanagement.LoadingRecordActivity;
import com.example.doctorclient.ui.mine.healthmanagement.LoadingRecordDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Health journal, scale records and the mall. */
public class HealthTest extends TestBase {

    /**
     * Casts the found view to TextView, so an id that belongs to any other view type fails with a
     * ClassCastException rather than a failed assertion.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits for the list's rows, taps the first one and opens the screen it starts. */
    private <T extends Activity> T openFirstRow(Activity list, int rows, Class<T> details) {
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // The exact count `rows` must match what the stub server returns; any other number of rows
        // leaves the wait unsatisfied.
        waitFor(() -> rv.getChildCount() == rows);
        rv.getChildAt(0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        // Checking the component name first turns a wrong navigation target into a readable
        // assertion failure instead of an error from building the activity.
        assertEquals(details.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(details, next).setup().get();
    }

    @Test
    public void healthJournalRowOpensItsDetails() {
        loginAs("d1001");
        HealthJournalActivity list = Robolectric.buildActivity(HealthJournalActivity.class).setup().get();
        HealthJournalDetailsActivity d = openFirstRow(list, 2, HealthJournalDetailsActivity.class);
        // Details arrive asynchronously, so the test waits on one field; the assertions below
        // assume the same response filled all the other fields at once.
        waitFor(() -> text(d, R.id.tv_breakfast).equals("燕麦粥、鸡蛋"));
        // Only the date prefix is fixed; the time part after the space is not checked.
        assertTrue(text(d, R.id.tv_createdate).startsWith("2024-05-02 "));
        assertEquals("62.3", text(d, R.id.tv_morningweight));
        assertEquals("50", text(d, R.id.tv_thighcircumference));
        assertEquals("晚饭后散步40分钟", text(d, R.id.tv_remark));
        RecyclerView photos = d.findViewById(R.id.recyclerView);
        // Five photos laid out in a grid of four columns, which puts one photo on a second row.
        assertEquals(5, photos.getAdapter().getItemCount());
        assertEquals(4, ((GridLayoutManager) photos.getLayoutManager()).getSpanCount());
    }

    @Test
    public void noRecordsShowsNoData() {
        loginAs("d1002");
        // The activity is not kept because only the empty-list toast is checked.
        Robolectric.buildActivity(HealthJournalActivity.class).setup();
        waitForToast("暂无数据");
    }

    @Test
    public void scaleRecordRowOpensValuesAndRanges() {
        loginAs("d1001");
        LoadingRecordActivity list = Robolectric.buildActivity(LoadingRecordActivity.class).setup().get();
        LoadingRecordDetailsActivity d = openFirstRow(list, 2, LoadingRecordDetailsActivity.class);
        // Waits on the weight field, then reads each value next to its reference range from the
        // same loaded record.
        waitFor(() -> text(d, R.id.tv_weight).equals("62.3"));
        assertEquals("55.0-68.0", text(d, R.id.tv_weightdp));
        assertEquals("1452", text(d, R.id.tv_metabolism));
        assertEquals(">1400", text(d, R.id.tv_Metabolismdp));
        assertEquals("标准", text(d, R.id.tv_obesitygrade));
        assertEquals("33", text(d, R.id.tv_bodyage));
    }

    @Test
    public void mallTabShowsTypesPagesOfProductsAndFiltersByName() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.getWindow().getDecorView(), R.id.tv_main_mall);
        // The mall fragment is attached only after the tab click, so its views are not looked up
        // until it shows up in the fragment manager.
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MallFragment));
        ViewGroup tabs = main.findViewById(R.id.ts_mall_tab);
        waitFor(() -> tabs.getChildCount() == 3);
        assertEquals("名医膏方", ((TextView) tabs.getChildAt(0)).getText().toString());
        // 5 products, 4 a page: the fifth comes when the list is scrolled to its end
        waitFor(() -> firstPage(main) != null && firstPage(main).getAdapter().getItemCount() == 4);
        // A 10000-pixel scroll is far past the four loaded rows, so the list reaches its end and
        // asks for the next page.
        firstPage(main).scrollBy(0, 10000);
        waitFor(() -> firstPage(main).getAdapter().getItemCount() == 5);
        ((EditText) main.findViewById(R.id.et_mall_search)).setText("枇杷");
        assertEquals(1, firstPage(main).getAdapter().getItemCount());
        waitFor(() -> firstPage(main).getChildCount() == 1);
        assertEquals("¥ 88.00", ((TextView) firstPage(main).getChildAt(0).findViewById(R.id.tv_item_mall_price)).getText().toString());
    }

    private static RecyclerView firstPage(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.vp_mall_page);
        return pager.getChildCount() == 0 ? null : (RecyclerView) pager.getChildAt(0);
    }
}
