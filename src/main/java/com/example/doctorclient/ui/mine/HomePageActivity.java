/*
 * Shows the doctor's home page: a header filled from one profile request, and a three-page pager
 * (introduction, news, products) under a tab bar. init starts the request, and only its reply
 * builds the tabs and fragments, passing the note and specialty text to the first page. The
 * selected tab index, kept in position, sets the action button's label and decides which screen
 * the button opens. cvp_page is package-visible, and the fragments reach it by casting their host
 * to this class.
 */
package com.example.doctorclient.ui.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.AutofitHeightViewPager;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.base.MyFragmentPagerAdapter;
import com.lgh.huanglib.util.config.GlideUtil;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import okhttp3.Call;

public class HomePageActivity extends UserBaseActivity {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView titleTv;
    @BindView(R.id.iv_homepage_image)
    ImageView ivImage;
    @BindView(R.id.tv_homepage_name)
    TextView tvName;
    @BindView(R.id.tv_homepage_level)
    TextView tvLevel;
    @BindView(R.id.tv_homepage_hospital)
    TextView tvHospital;
    @BindView(R.id.tv_homepage_price)
    TextView tvPrice;
    @BindView(R.id.tv_homepage_button)
    TextView tvButton;

    @BindView(R.id.qts_homepage_tab)
    QMUITabSegment qts_tab;
    @BindView(R.id.vp_homepage_page)
    AutofitHeightViewPager cvp_page;

    ArrayList<Fragment> fragments;
    /**
     * Index of the selected tab; it starts at 0, so the pager opens on the first page and the
     * button label matches it.
     */
    private int position = 0;
    /**
     * Taken from the profile reply and passed to UserInfo1Activity; it stays 0 until the reply
     * arrives.
     */
    private int show_flag;

    @Override
    protected BaseAction initAction() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered through a WeakReference, which does not by itself keep the activity from
        // being collected.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    protected void init() {
        super.init();
        this.mActicity = this;
        this.mContext = this;
        getDoctorsInfo();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(true)
                .addTag("HomePageActivity")
                .init();

        toolbar.setNavigationOnClickListener(v -> finish());
        titleTv.setText("我的主页");
    }

    /**
     * Called only from the profile reply. The label list, the fragment list and the button
     * branches must keep the same order, because all three are matched by index.
     */
    private void initTabAndPager(String note, String spec) {
        ArrayList<String> mylist = new ArrayList<>();
        mylist.add("医生简介");
        mylist.add("科普问答");
        mylist.add("名医膏方");

        qts_tab.setHasIndicator(true);//是否显示滑动下划线
        qts_tab.setIndicatorPosition(false);
        qts_tab.setIndicatorWidthAdjustContent(true);
        qts_tab.setDefaultNormalColor(Color.BLACK);//正常状态显示颜色
        qts_tab.setDefaultSelectedColor(Color.parseColor("#724BA6"));//正常选中颜色

        fragments = new ArrayList<>();
        fragments.add(HomePage1Fragment.newInstance(note, spec));
        fragments.add(HomePage2Fragment.newInstance());
        fragments.add(HomePage3Fragment.newInstance());

        for (String s : mylist) {
            qts_tab.addTab(new QMUITabSegment.Tab(s));
        }

        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        cvp_page.setAdapter(myFragmentPagerAdapter);
        cvp_page.setCurrentItem(position, false);
        // A limit equal to the page count keeps every fragment alive when it goes off screen.
        cvp_page.setOffscreenPageLimit(mylist.size());
        qts_tab.setMode(QMUITabSegment.MODE_FIXED);//设置为填充模式
        qts_tab.setupWithViewPager(cvp_page, false);
        qts_tab.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                position = index;
                // Example: selecting index 1 sets position to 1 and the label to 发表文章, so the next
                // button tap opens PublishActivity.
                if (position == 0) {
                    tvButton.setText("修改信息");
                } else if (position == 1) {
                    tvButton.setText("发表文章");
                } else if (position == 2) {
                    tvButton.setText("推荐商品");
                }
            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {

            }

            @Override
            public void onDoubleTap(int index) {

            }
        });

        cvp_page.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Uses the position field set by the tab listener, not the page index passed in.
                cvp_page.updateHeight(HomePageActivity.this.position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_homepage;
    }

    @OnClick({R.id.tv_homepage_button})
    void OnClick(View view) {
        // Before the profile reply no tabs exist and position is 0, so a tap opens
        // UserInfo1Activity with show_flag 0.
        if (position == 0) {
            startActivity(new Intent(mContext, UserInfo1Activity.class).putExtra("show_flag", show_flag));
        } else if (position == 1) {
            startActivity(new Intent(mContext, PublishActivity.class));
        } else if (position == 2) {
            startActivity(new Intent(mContext, ProductActivity.class));
        }
    }

    /**
     * 初始化数据
     **/
    private void getDoctorsInfo() {
        // The loading dialog is closed on both the error path and the success path.
        loadDialog(this);
        OkHttpUtils.post().url(WebUrlUtil.BASE_URL + "DMine/getDoctorsInfo_new")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadDiss();
                showNormalToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                L.i(response);
                loadDiss();
                JSONObject object = JSON.parseObject(response);
                // the_img is a path appended to BASE_URL; doctor_img_nolog is passed as the
                // fallback image.
                GlideUtil.setImage(mContext, WebUrlUtil.BASE_URL + object.getString("the_img"), ivImage, R.drawable.doctor_img_nolog);

                tvName.setText(object.getString("name"));
                tvLevel.setText(object.getString("the_level"));
                tvHospital.setText(object.getString("hospital"));
                // fact_price is shown with two decimals; for example, 50 becomes 咨询费用：¥ 50.00/次.
                tvPrice.setText("咨询费用：¥ " + String.format("%.2f", object.getDouble("fact_price")) + "/次");
                show_flag = object.getInteger("show_flag");

                initTabAndPager(object.getString("the_note"), object.getString("the_spec"));
            }
        });
    }
}
