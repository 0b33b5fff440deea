package com.example.doctorclient;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.doctorclient.actions.HomeAction;
import com.example.doctorclient.adapter.NewsAdapter;
import com.example.doctorclient.event.BannerDto;
import com.example.doctorclient.event.HomeAskHeadDto;
import com.example.doctorclient.event.UserInfoDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.MainActivity;
import com.example.doctorclient.ui.WebActivity;
import com.example.doctorclient.ui.home.NewsActivity;
import com.example.doctorclient.ui.impl.HomeView;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.base.MyFragmentPagerAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends TestBase {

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
        assertEquals(1, ((ViewPager) a.findViewById(R.id.vp_news_page)).getCurrentItem());
    }

    @Test
    public void newsWithOneTabLoadsDoctorTypes() {
        NewsActivity a = news("全部");
        waitFor(() -> tabs(a).size() > 1);
        assertEquals(Arrays.asList("全部", "行业动态", "学术前沿"), tabs(a));
    }

    @Test
    public void newsRowOpensArticleWithToken() {
        loginAs("d1001");
        NewsActivity a = news("全部", "行业动态");
        RecyclerView rv = page(a, 1);
        waitFor(() -> rv.getChildCount() == 2);
        rv.getChildAt(0).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals("n1", web.getStringExtra("uuid"));
        assertEquals(WebUrlUtil.BASE_URL + "doc/article/article_particulars.html?IUID=n1&token="
                + MySp.getHeadToken(a), loaded(web));
    }

    @Test
    public void webAddsTokenAsFirstParameterWhenUrlHasNone() {
        loginAs("d1001");
        String url = WebUrlUtil.BASE_URL + "H5/mine/about.html";
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", url);
        assertEquals(url + "?token=" + MySp.getHeadToken(RuntimeEnvironment.getApplication()), loaded(i));
    }

    @Test
    public void webWithIsTokenLoadsUrlAsGiven() {
        loginAs("d1001");
        String url = WebUrlUtil.BASE_URL + "DOC/tool/tool.html";
        assertEquals(url, loaded(new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", url).putExtra("isToken", true)));
    }

    /** Until HomeFragment joins, HomeAction is driven through this view. */
    private static class Recorder implements HomeView {
        UserInfoDto info;
        HomeAskHeadDto asks;

        public void bannerImages() {}
        public void bannerImagesSuccessful(BannerDto bannerDto) {}
        public void getUserInfo() {}
        public void getUserInfoSuccessful(UserInfoDto dto) { info = dto; }
        public void getAskHead() {}
        public void getAskHeadSuccessful(HomeAskHeadDto dto) { asks = dto; }
        public void onError(String message, int code) {}
        public void onLigonError() {}
    }

    @Test
    public void homeActionGetsNameAndOpenConsultations() {
        loginAs("d1001");
        Recorder v = new Recorder();
        HomeAction action = new HomeAction(Robolectric.buildActivity(MainActivity.class).setup().get(), v);
        action.toRegister();
        action.getUserInfo();
        action.getAskHead(-1);
        waitFor(() -> v.info != null && v.asks != null);
        assertEquals("张医生", v.info.getData().getDocName());
        List<String> rows = new ArrayList<>();
        for (HomeAskHeadDto.HomeAskHeadBean b : v.asks.getData().getAsk()) rows.add(b.getAskid() + b.getAsk_flag());
        // The ended consultation (a5) and another doctor's (a6) are left out.
        assertEquals(Arrays.asList("a10", "a21", "a30", "a41"), rows);
        action.toUnregister();
    }

    @Test
    public void homeActionHandsOnLoginCode() {
        Recorder v = new Recorder();
        HomeAction action = new HomeAction(Robolectric.buildActivity(MainActivity.class).setup().get(), v);
        action.toRegister();
        action.getUserInfo();
        waitFor(() -> v.info != null);
        assertEquals(-2, v.info.getCode());
        action.toUnregister();
    }
}
