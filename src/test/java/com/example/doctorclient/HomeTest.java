/*
 * Robolectric tests for the doctor home screen, the news screen and the web screen, run against a
 * stub server whose answers can be replaced per endpoint. The news helpers start NewsActivity with
 * a "tabs" extra, then read back the tab strip, each pager page's list and the adapter's backing
 * data. The web tests check the final URL through the WebView shadow, which shows whether the
 * session token was appended. The home tests click the grid entries, links and pending-patient
 * rows and then check which activity intent was started or which bottom tab is selected. Some
 * tests also rewire the server: they delay an answer, drop a token or fail a call.
 */
package com.example.doctorclient;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.adapter.NewsAdapter;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.MainActivity;
import com.example.doctorclient.ui.WebActivity;
import com.example.doctorclient.ui.home.NewsActivity;
import com.example.doctorclient.ui.home.VideoConsultationActivity;
import com.example.doctorclient.ui.login.LoginActivity;
import com.example.doctorclient.ui.message.MessageDetailActivity;
import com.example.doctorclient.ui.mine.HomePageActivity;
import com.example.doctorclient.ui.mine.InvitationActivity;
import com.example.doctorclient.ui.mine.inquiry.InquiryDetailsActivity;
import com.example.doctorclient.ui.mine.prescription.MyPrescriptionActivity;
import com.example.doctorclient.ui.searchbytype.SearchByTypeActivity;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.base.MyFragmentPagerAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends TestBase {

    /**
     * The tab names go into a string ArrayList extra in the order they are given, and that order
     * is what tabs() reads back.
     */
    private static NewsActivity news(String... tabs) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class)
                .putStringArrayListExtra("tabs", new ArrayList<>(Arrays.asList(tabs)));
        return Robolectric.buildActivity(NewsActivity.class, i).setup().get();
    }

    private static List<String> tabs(NewsActivity a) {
        ViewGroup ts = a.findViewById(R.id.ts_news_tab);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < ts.getChildCount(); i++) out.add(((TextView) ts.getChildAt(i)).getText().toString());
        return out;
    }

    /**
     * Takes the fragment for page i from the pager adapter and searches its view; this only works
     * once the fragment has created its view, because getView() is null before that.
     */
    private static RecyclerView page(NewsActivity a, int i) {
        ViewPager vp = a.findViewById(R.id.vp_news_page);
        return ((MyFragmentPagerAdapter) vp.getAdapter()).getItem(i).getView().findViewById(R.id.rv_news_list);
    }

    private static List<String> titles(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        ((NewsAdapter) rv.getAdapter()).mList.forEach(n -> out.add(n.getThe_title()));
        return out;
    }

    private static String loaded(Intent i) {
        WebActivity w = Robolectric.buildActivity(WebActivity.class, i).setup().get();
        // Builds a WebActivity from the intent and returns the last URL its WebView was asked to
        // load.
        return shadowOf((WebView) w.findViewById(R.id.wv_web_web)).getLastLoadedUrl();
    }

    @Test
    public void newsUsesGivenTabsOnePagePerTab() {
        NewsActivity a = news("全部", "学术前沿");
        assertEquals(Arrays.asList("全部", "学术前沿"), tabs(a));
        // "全部" lists the news of every doctors' type, not the patients' one.
        waitFor(() -> titles(page(a, 0)).size() == 3 && titles(page(a, 1)).size() == 1);
        assertEquals(Arrays.asList("高血压诊疗指南更新要点"), titles(page(a, 1)));
        ((ViewGroup) a.findViewById(R.id.ts_news_tab)).getChildAt(1).performClick();
        // Clicking a tab moves the pager at once; the index matches the tab's position in the
        // strip.
        assertEquals(1, ((ViewPager) a.findViewById(R.id.vp_news_page)).getCurrentItem());
    }

    @Test
    public void newsWithOneTabLoadsDoctorTypes() {
        NewsActivity a = news("全部");
        // Given a single tab, the screen loads the doctors' news types from the server and adds
        // them after "全部", so the wait is for more than one tab.
        waitFor(() -> tabs(a).size() > 1);
        assertEquals(Arrays.asList("全部", "行业动态", "学术前沿"), tabs(a));
    }

    @Test
    public void newsRowOpensArticleWithToken() {
        loginAs("d1001");
        NewsActivity a = news("全部", "行业动态");
        RecyclerView rv = page(a, 1);
        // The "行业动态" page (index 1) has two articles on the stub server.
        waitFor(() -> rv.getChildCount() == 2);
        rv.getChildAt(0).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals("n1", web.getStringExtra("uuid"));
        // The article URL already carries IUID, so the token is added after "&" and not "?".
        assertEquals(WebUrlUtil.BASE_URL + "doc/article/article_particulars.html?IUID=n1&token="
                + MySp.getHeadToken(a), loaded(web));
    }

    @Test
    public void webAddsTokenAsFirstParameterWhenUrlHasNone() {
        loginAs("d1001");
        String url = WebUrlUtil.BASE_URL + "H5/mine/about.html";
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", url);
        // The URL has no query, so the token is added as "?token=" followed by the stored head
        // token.
        assertEquals(url + "?token=" + MySp.getHeadToken(RuntimeEnvironment.getApplication()), loaded(i));
    }

    @Test
    public void webWithIsTokenLoadsUrlAsGiven() {
        loginAs("d1001");
        String url = WebUrlUtil.BASE_URL + "DOC/tool/tool.html";
        // With isToken set to true, nothing is added and the given URL is loaded as it is.
        assertEquals(url, loaded(new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", url).putExtra("isToken", true)));
    }

    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(MainActivity m, int id) {
        return ((TextView) m.findViewById(id)).getText().toString();
    }

    private static String next(MainActivity m) {
        // Each call takes the next started intent off the shadow's queue, so calls must follow the
        // order of the clicks.
        return shadowOf(m).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loggedOutHomeShowsBannerAndTabsAndAsksForLogin() {
        MainActivity m = home();
        ViewGroup tabs = m.findViewById(R.id.ts_home_tab);
        waitFor(() -> tabs.getChildCount() == 3);
        // Logged out, the name field shows the login prompt and the pending-patients bar stays
        // hidden.
        assertEquals("请登录", text(m, R.id.home_mine_name));
        assertEquals(View.GONE, m.findViewById(R.id.ll_home_news).getVisibility());
        // The banner's first child is the ViewPager that holds the two images.
        ViewPager banner = (ViewPager) ((ViewGroup) m.findViewById(R.id.banner_home_images)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        banner.getChildAt(0).performClick();
        // The banner hands WebActivity only the article URL; the token is not part of this extra.
        assertEquals(WebUrlUtil.BASE_URL + "doc/article/article_particulars.html?IUID=n1",
                shadowOf(m).getNextStartedActivity().getStringExtra("url"));
        RecyclerView grid = m.findViewById(R.id.rv_home_list);
        // Every grid entry except index 3 sends a logged-out user to LoginActivity; index 3 opens
        // news with its three tabs and needs no login.
        for (int i : new int[]{0, 1, 2, 4}) {
            grid.getChildAt(i).performClick();
            assertEquals(LoginActivity.class.getName(), next(m));
        }
        grid.getChildAt(3).performClick();
        Intent news = shadowOf(m).getNextStartedActivity();
        assertEquals(Arrays.asList("全部", "行业动态", "学术前沿"), news.getStringArrayListExtra("tabs"));
    }

    @Test
    public void bannerAnswerAfterHomeIsLeftIsTakenQuietly() {
        CountDownLatch left = new CountDownLatch(1);
        server.on("index/getDoctIndex", r -> {
            left.await();
            return StubServer.ok(new JSONObject().fluentPut("new_type", new JSONArray()));
        });
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        left.countDown();
        // The clock starts after the answer is released, so the wait below lasts about one second
        // of real time and gives the callback time to run.
        long t = System.currentTimeMillis();
        // an exception in the answer's callback would fail the test here
        waitFor(() -> System.currentTimeMillis() - t > 1000);
    }

    @Test
    public void loggedInHomeShowsDoctorAndPendingPatients() {
        loginAs("d1001");
        MainActivity m = home();
        waitFor(() -> text(m, R.id.home_mine_name).equals("张医生"));
        RecyclerView rv = m.findViewById(R.id.rv_home);
        // Three pending-patient rows are shown; the count in the header text comes from the same
        // load and is checked as server text, not counted from the rows.
        waitFor(() -> rv.getChildCount() == 3);
        assertEquals("4位病人待处理，立即查看>", text(m, R.id.tv_news_check));
        // Row 0's type button opens the inquiry details with that inquiry's iuid (a1), while row
        // 1's opens the chat with askId a2, so each row's type decides its target.
        rv.getChildAt(0).findViewById(R.id.tv_item_type).performClick();
        Intent accept = shadowOf(m).getNextStartedActivity();
        assertEquals(InquiryDetailsActivity.class.getName(), accept.getComponent().getClassName());
        assertEquals("a1", accept.getStringExtra("iuid"));
        rv.getChildAt(1).findViewById(R.id.tv_item_type).performClick();
        Intent chat = shadowOf(m).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("a2", chat.getStringExtra("askId"));
    }

    @Test
    public void homeEntriesSwitchPagesAndOpenScreens() {
        loginAs("d1001");
        MainActivity m = home();
        View root = m.getWindow().getDecorView();
        RecyclerView grid = m.findViewById(R.id.rv_home_list);
        // Grid entries 0 and 1 switch MainActivity's own tabs, which shows as the selected state;
        // entries 2 and 4 start other activities.
        grid.getChildAt(0).performClick();
        assertTrue(m.findViewById(R.id.tv_main_patients).isSelected());
        grid.getChildAt(1).performClick();
        assertTrue(m.findViewById(R.id.tv_main_visits).isSelected());
        grid.getChildAt(2).performClick();
        assertEquals(MyPrescriptionActivity.class.getName(), next(m));
        grid.getChildAt(4).performClick();
        assertEquals(VideoConsultationActivity.class.getName(), next(m));
        // links and screens are parallel arrays, so link i must start screens[i].
        int[] links = {R.id.tv_home_studio, R.id.tv_home_invite, R.id.tv_home_tools, R.id.home_search};
        Class<?>[] screens = {HomePageActivity.class, InvitationActivity.class, WebActivity.class, SearchByTypeActivity.class};
        Intent started = null;
        for (int i = 0; i < links.length; i++) {
            // Lets a frame pass before each tap, so that taps in a row are not dropped.
            waitFor(() -> true);
            click(root, links[i]);
            started = shadowOf(m).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        // A result code of 2 returned to the last started intent (the search screen) makes
        // MainActivity switch to the visits tab.
        shadowOf(m).receiveResult(started, 2, null);
        assertTrue(m.findViewById(R.id.tv_main_visits).isSelected());
        waitFor(() -> true);
        click(root, R.id.tv_home_mine);
        assertTrue(m.findViewById(R.id.tv_main_mine).isSelected());
    }

    @Test
    public void droppedSessionLogsOutAndOtherCodeShowsMessage() {
        loginAs("d1001");
        // Once its token is dropped on the server, the home load is told to log in again, and the
        // stored user token is cleared.
        server.dropToken(MySp.getHeadToken(RuntimeEnvironment.getApplication()));
        MainActivity m = home();
        waitForToast("请重新登录");
        assertNull(MySp.getToken(m));
        loginAs("d1001");
        // A failure with code 0 is not treated as a lost session: its message is shown as a toast
        // and the name stays at the logged-out prompt.
        server.on("DMine/getUserInfo", r -> StubServer.fail(0, "服务繁忙"));
        MainActivity again = home();
        waitForToast("服务繁忙");
        assertEquals("请登录", text(again, R.id.home_mine_name));
    }
}
