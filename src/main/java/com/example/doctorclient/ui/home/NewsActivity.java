/*
 * Shows news in tabs, one paged NewsFragment per category name. init takes the category list from
 * the launching intent. When that list has two or more names it builds the tabs and pages
 * directly; otherwise it fetches categories from the server, appends their names, and then builds.
 * Swiping between pages is disabled, so pages change through the tab segment.
 */
package com.example.doctorclient.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.base.MyFragmentPagerAdapter;
import com.lgh.huanglib.util.cusview.CustomViewPager;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewsActivity extends UserBaseActivity {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView titleTv;

    @BindView(R.id.ts_news_tab)
    QMUITabSegment tabSegment;
    @BindView(R.id.vp_news_page)
    CustomViewPager viewPager;
    List<String> tabTypeList;
    ArrayList<Fragment> fragments;
    MyFragmentPagerAdapter fragmentPagerAdapter;
    @Override
    protected BaseAction initAction() {
        return null;
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_news;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        if (getIntent() != null) {
            //使用传入的资讯分类，不足时从接口获取
            tabTypeList=getIntent().getStringArrayListExtra("tabs");
            // Two or more passed categories are used as given. Zero or one triggers the fetch,
            // whose names are appended after any passed entry. For example, a passed ["A"] plus a
            // reply naming X and Y gives the tabs A, X, Y.
            if(tabTypeList.size()>1){
                initTabAndPager();
            }else{
                getNewsType();
            }
        }

    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();

        mImmersionBar.statusBarView(R.id.top_view).navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(true)
                .addTag("NewsActivity")
                .init();
        toolbar.setNavigationOnClickListener(v -> finish());
        titleTv.setText("行业资讯");
    }
    private void getNewsType() {
        // Without network nothing is built, so the tab segment and pager stay empty.
        if (CheckNetwork.checkNetwork2(mContext)) {
            OkHttpUtils.post().url(WebUrlUtil.BASE_URL + "Mine/getNewsTypeByDocflag")
                    .addParams("doc_flag", "1")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A failed request still builds the pager from whatever names the list
                            // already holds.
                            initTabAndPager();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // The reply must be a JSON array of objects. Each object's name field
                            // becomes one tab, in reply order.
                            JSONArray array = JSONArray.parseArray(response);
                            for (Object o : array) {
                                JSONObject object = JSON.parseObject((o.toString()));
                                tabTypeList.add(object.getString("name"));
                            }
                            initTabAndPager();
                        }
                    });
        }
    }
    /**
     * Creates one NewsFragment and one tab per category at the same index, so tab i shows page i.
     * The page at index 0 is opened first, without animation.
     */
    private void initTabAndPager() {

        tabSegment.setHasIndicator(false);
        tabSegment.setIndicatorPosition(false);
        tabSegment.setIndicatorWidthAdjustContent(true);
        tabSegment.setDefaultNormalColor(Color.parseColor("#999999"));
        tabSegment.setDefaultSelectedColor(Color.BLACK);
        fragments = new ArrayList<>();
        for (int i = 0; i < tabTypeList.size(); i++) {
            fragments.add(NewsFragment.newInstance(tabTypeList.get(i)));
            tabSegment.addTab(new QMUITabSegment.Tab(tabTypeList.get(i)));

        }
        fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        // With swiping disabled, only tab taps change the page. The offscreen limit equals the tab
        // count, so every page is kept once it has been created.
        viewPager.setPagingEnabled(false);
        viewPager.setAdapter(fragmentPagerAdapter);
        viewPager.setCurrentItem(0, false);
        viewPager.setOffscreenPageLimit(tabTypeList.size());

        tabSegment.setMode(QMUITabSegment.MODE_FIXED);
        // Passing false keeps the tabs added above instead of taking titles from the adapter, and
        // MODE_FIXED is set before linking the tabs to the pager.
        tabSegment.setupWithViewPager(viewPager, false);

    }
}
