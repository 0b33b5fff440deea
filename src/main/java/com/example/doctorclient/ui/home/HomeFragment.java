/*
 * Builds the doctor's home screen. It shows a banner carousel and news tabs, both filled from one
 * POST to the index endpoint, plus a row of shortcut entries, the signed-in doctor's avatar and
 * name, and up to three pending patient consultations. Entries that need login check
 * MySp.iSLoginLive and open LoginActivity when the check fails. Switching to another main tab goes
 * through the FragmentChangeListener that the host must implement. When the fragment becomes
 * visible while logged in, it asks HomeAction for the user info and the pending-consultation list,
 * which come back through getUserInfoSuccessful and getAskHeadSuccessful. The tab strip and pager
 * are built only once the banner request answers or fails, because their titles come from that
 * response.
 */
package com.example.doctorclient.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.HomeAction;
import com.example.doctorclient.adapter.HomeAdapter;
import com.example.doctorclient.adapter.HomeTopAdapter;
import com.example.doctorclient.event.BannerAndNewTypeDto;
import com.example.doctorclient.event.BannerDto;
import com.example.doctorclient.event.HomeAskHeadDto;
import com.example.doctorclient.event.UserInfoDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.MainActivity;
import com.example.doctorclient.ui.WebActivity;
import com.example.doctorclient.ui.impl.HomeView;
import com.example.doctorclient.ui.login.LoginActivity;
import com.example.doctorclient.ui.mine.HomePageActivity;
import com.example.doctorclient.ui.mine.InvitationActivity;
import com.example.doctorclient.ui.mine.prescription.MyPrescriptionActivity;
import com.example.doctorclient.ui.searchbytype.SearchByTypeActivity;
import com.example.doctorclient.util.BannerImageLoader;
import com.example.doctorclient.util.FragmentChangeListener;
import com.example.doctorclient.util.RoundImageView;
import com.example.doctorclient.util.Utilt;
import com.example.doctorclient.util.base.UserBaseFragment;
import com.example.doctorclient.util.data.MySp;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.base.MyFragmentPagerAdapter;
import com.lgh.huanglib.util.cusview.CustomViewPager;
import com.lgh.huanglib.util.data.AppKeyBoardManager;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 医生端的首页
 */
public class HomeFragment extends UserBaseFragment<HomeAction> implements HomeView{

    View view;
    
    @BindView(R.id.banner_home_images)
    Banner bannerImages;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.home_search)
    ImageView homeSearch;
    @BindView(R.id.home_mine_picture)
    RoundImageView homeMinePicture;
    @BindView(R.id.home_mine_name)
    TextView homeMineName;
    @BindView(R.id.rv_home_list)
    RecyclerView rv_home_list;
    @BindView(R.id.ll_home_news)
    LinearLayout ll_home_news;
    @BindView(R.id.tv_home_mine)
    TextView tvHomeMine;
    @BindView(R.id.tv_home_studio)
    TextView tvHomeStudio;
    @BindView(R.id.tv_home_invite)
    TextView tvHomeInvite;
    @BindView(R.id.tv_home_tools)
    TextView tvHomeTools;
    @BindView(R.id.tv_news_check)
    TextView tv_news_check;
    @BindView(R.id.rv_home)
    RecyclerView rv_home;
    @BindView(R.id.ll_home_search_layout)
    LinearLayout llHomeSearchLayout;
    /**
     * Shortcut-row adapter; initialize maps its item positions 0 to 4 to the actions below.
     */
    HomeTopAdapter homeTopAdapter;

    @BindView(R.id.ll_home_middle)
    LinearLayout llHomeMiddle;
    @BindView(R.id.vp_home_page)
    CustomViewPager viewPager;
    @BindView(R.id.ts_home_tab)
    QMUITabSegment tabSegment;

    /**
     * Pager adapter and page list, both created in initTabAndPager with one NewsFragment per tab
     * title.
     */
    MyFragmentPagerAdapter fragmentPagerAdapter;
    ArrayList<Fragment> fragments;
    HomeAdapter homeAdapter;
    /**
     * Pending consultations shown on the home screen, trimmed to the first three entries.
     */
    ArrayList<HomeAskHeadDto.HomeAskHeadBean> list;

    @BindView(R.id.smooth_app_bar_layout)
    AppBarLayout smoothAppBarLayout;
    @BindView(R.id.view_home_line)
    View viewHomeLine;

    /**
     * Host activity as a FragmentChangeListener, set in onAttach(Context) and cleared in
     * onDestroy, so each use checks for null first.
     */
    private FragmentChangeListener mListener;
    /**
     * Banner entries from the index response; a banner click looks up its entry by the clicked
     * position.
     */
    List<BannerDto> imagesList;
    /**
     * Tab titles: "全部" goes in first, then each news type name from the index response.
     * NewsActivity also receives this list.
     */
    ArrayList<String> tabTypeList=new ArrayList<>();
    BannerAndNewTypeDto bannerAndNewTypeDto;

    @Override
    protected HomeAction initAction() {
        // The host context is cast to RxAppCompatActivity, so a host of any other type fails here
        // with ClassCastException.
        return new HomeAction((RxAppCompatActivity) getContext(), this);
    }

    @Override
    public void onAttach(Activity mActivity) {
        super.onAttach(mActivity);
        mContext = getContext();
        // Stores the context and activity for base-class helpers such as jumpActivityNotFinish and
        // showToast.
        this.mActivity = mActivity;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding has to happen before binding() and the status-bar call, otherwise the @BindView
        // fields are still null.
        ButterKnife.bind(this, view);
        binding();
        // ImmersionBar uses topView as the spacer under the status bar, so the header content
        // starts below it.
        ImmersionBar.setStatusBarView(getActivity(), topView);
        return view;
    }
    @Override
    protected void initialize() {
        // init() sends the banner request, loadView() follows, and initEvent() attaches the banner
        // click handler before any banner data arrives.
        init();
        loadView();
        initEvent();
        homeTopAdapter = new HomeTopAdapter();
        rv_home_list.setAdapter(homeTopAdapter);
        homeTopAdapter.refresh(new Utilt().getListData());
        homeTopAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 asks the host to switch to tab 1 and position 1 to tab 2. Position 2
                // opens prescriptions, 3 opens news, and 4 opens video consultation. Every
                // position except 3 requires login.
                switch (position) {
                    case 0:
                        if (MySp.iSLoginLive(mContext)) {
                            if (mListener != null) {
                                mListener.onFragmentChange(1);
                            }
                        } else {
                            jumpActivityNotFinish(mContext, LoginActivity.class);
                        }
                        break;
                    case 1:
                        if (MySp.iSLoginLive(mContext)) {
                            if (mListener != null) {
                                mListener.onFragmentChange(2);
                            }
                        } else {
                            jumpActivityNotFinish(mContext, LoginActivity.class);
                        }
                        break;
                    case 2:
                        if (MySp.iSLoginLive(mContext)) {
                            jumpActivityNotFinish(mContext, MyPrescriptionActivity.class);
                        } else {
                            jumpActivityNotFinish(mContext, LoginActivity.class);
                        }
                        break;
                    case 3://新闻
                        Intent intent = new Intent();
                        intent.setClass(mContext, NewsActivity.class);

                        // Passes the tab titles as they stand now; before the index response
                        // arrives, the list holds only "全部".
                        intent.putStringArrayListExtra("tabs",tabTypeList);
                        startActivity(intent);
                        break;
                    case 4://咨询
                        if (MySp.iSLoginLive(mContext)) {
                            startActivity(new Intent(mContext, VideoConsultationActivity.class));
                        } else {
                            jumpActivityNotFinish(mContext, LoginActivity.class);
                        }
                        break;
                }
            }
        });
        // The adapter is handed the listener value held at this moment.
        homeAdapter = new HomeAdapter(getContext(),mListener);
        rv_home.setAdapter(homeAdapter);
        rv_home.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initEvent() {
        // A banner click opens WebActivity with the entry's URL only when url_flag is 1; other
        // flags do nothing. The empty check ignores clicks made before the response fills
        // imagesList.
        bannerImages.setOnBannerListener(position -> {
            if (imagesList != null && !imagesList.isEmpty()) {
                BannerDto bannerDto = imagesList.get(position);
                if (bannerDto.getUrl_flag() == 1) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, WebActivity.class);
                    intent.putExtra("url", bannerDto.getThe_url());
                    startActivity(intent);
                    L.d(bannerDto.getThe_url());
                }
            }
        });
    }

    /**
     * One handler serves the search icon, the header name area, the four shortcut texts and the
     * pending-consultation link.
     */
    @OnClick({R.id.home_search, R.id.tv_home_mine,R.id.tv_home_studio,R.id.ll_home_search_layout, R.id.tv_home_invite, R.id.tv_home_tools, R.id.tv_news_check})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.home_search:
                // Request code 1 is matched in onActivityResult to learn which tab the search page
                // asked for.
                startActivityForResult(new Intent(mContext, SearchByTypeActivity.class), 1);
                break;
            case R.id.tv_home_studio://工作室
                if (!MySp.iSLoginLive(mContext)) {
                    jumpActivityNotFinish(mContext, LoginActivity.class);
                }else {
                    jumpActivityNotFinish(mContext, HomePageActivity.class);
                }
                break;
            case R.id.tv_home_mine:
            // Both the "mine" text and the search layout switch the host to tab 3 for a logged-in
            // user.
            case R.id.ll_home_search_layout:
                if (MySp.iSLoginLive(mContext)) {
                    if (mListener != null) {
                        mListener.onFragmentChange(3);
                    }
                } else {
                    jumpActivityNotFinish(mContext, LoginActivity.class);
                }
                break;
            case R.id.tv_home_invite:
                if (MySp.iSLoginLive(mContext)) {
                    jumpActivityNotFinish(mContext, InvitationActivity.class);
                } else {
                    jumpActivityNotFinish(mContext, LoginActivity.class);
                }
                break;
            case R.id.tv_home_tools:
                Intent intent = new Intent();
                intent.setClass(mContext, WebActivity.class);
                // The tools page URL is built on BASE_URL, and isToken is passed as true, which
                // the banner links do not set.
                intent.putExtra("url", WebUrlUtil.BASE_URL + "DOC/tool/tool.html");
                intent.putExtra("isToken", true);
                startActivity(intent);
                break;
            case R.id.tv_news_check:
                // No login check here; the link sits in ll_home_news, which becomes visible only
                // after a logged-in fetch of pending consultations.
                if (mListener != null) {
                    mListener.onFragmentChange(2);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes 1 and 2 from the search page switch to main tabs 1 and 2; other codes
        // change nothing.
        if (requestCode == 1) {//从搜索页返回
            switch (resultCode) {
                case 1:
                    mListener.onFragmentChange(1);
                    break;
                case 2:
                    mListener.onFragmentChange(2);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void init() {
        super.init();
        // The index request starts at init, so the banner and tabs appear only after it answers.
        bannerImages();
    }

    private void initTabAndPager() {
        // The indicator is off, so only the text colours (grey normal, near-black selected) mark
        // the chosen tab.
        tabSegment.setHasIndicator(false);
        tabSegment.setIndicatorPosition(false);//下标显示位置
        tabSegment.setIndicatorWidthAdjustContent(true);//让下标宽度和内容一样
        tabSegment.setDefaultNormalColor(Color.parseColor("#999999"));
        tabSegment.setDefaultSelectedColor(Color.parseColor("#1a1a1a"));
        // The cast applies after the multiply; for example, a scaledDensity of 2.75 gives 46 px.
        tabSegment.setTabTextSize((int) (getResources().getDisplayMetrics().scaledDensity * 17));
        // Fragments are added in the same order as the tabs, so tab i shows page i.
        fragments=new ArrayList<>();
        for (int i=0;i<tabTypeList.size();i++){
            fragments.add(NewsFragment.newInstance(tabTypeList.get(i)));
            tabSegment.addTab(new QMUITabSegment.Tab(tabTypeList.get(i)));
        }
        fragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments);
        // Swiping is disabled, so only tab taps change the page. The offscreen limit equals the
        // tab count, which keeps every page alive; for example, "全部" plus three types gives four
        // tabs and a limit of 4.
        viewPager.setPagingEnabled(false);
        viewPager.setAdapter(fragmentPagerAdapter);
        viewPager.setCurrentItem(0,false);
        viewPager.setOffscreenPageLimit(tabTypeList.size());
        tabSegment.setMode(QMUITabSegment.MODE_FIXED);
        // false keeps the tabs added above instead of taking titles from the pager adapter.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Any loading indicator is dismissed on each visibility change, whether the fragment is
        // shown or hidden.
        loadDiss();
        if (isVisible) {
            ((MainActivity) getActivity()).changeStatusBar(true, R.color.white);
            // A logged-in user gets fresh info and pending consultations. Otherwise the header
            // shows the login prompt and the default avatar, and the pending block is hidden.
            if (MySp.iSLoginLive(mContext)) {
                getUserInfo();
                getAskHead();
            } else {
                homeMineName.setText("请登录");
                homeMinePicture.setImageDrawable(getResources().getDrawable(R.drawable.doctor_img_nolog));
                ll_home_news.setVisibility(View.GONE);
            }
        }
    }
    /**
     * 获取 轮播图
     */
    @Override
    public void bannerImages() {
        // "全部" is added before the request, so it stays the first tab in both the success path and
        // the error path.
        tabTypeList.add("全部");
        try {
            // This request goes straight through OkHttpUtils, not HomeAction, and its result is
            // handled inline rather than through bannerImagesSuccessful.
            OkHttpUtils.post().url(WebUrlUtil.BASE_URL + "index/getDoctIndex").build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    loadDiss();
                    // A page left before the answer has no resources or child fragments any more.
                    if (!isAdded()) return;
                    // On failure the pager is still built, with "全部" as its only tab.
                    initTabAndPager();
                }
                @Override
                public void onResponse(String response, int id) {
                    loadDiss();
                    if (!isAdded()) return;
                    // The body's "data" field is parsed into the DTO, and its news type names are
                    // appended after "全部"; types A and B give the tabs 全部, A, B.
                    JSONObject object = JSON.parseObject(response);
                    bannerAndNewTypeDto=JSON.parseObject(object.getString("data"),BannerAndNewTypeDto.class);

                    if (bannerAndNewTypeDto !=null){
                        if (bannerAndNewTypeDto.getNew_type() != null && bannerAndNewTypeDto.getNew_type().size()!=0){
                            for (BannerAndNewTypeDto.NewTypeBean typeBean:bannerAndNewTypeDto.getNew_type()){
                                tabTypeList.add(typeBean.getName());
                            }
                        }
                        initTabAndPager();
                        imagesList = bannerAndNewTypeDto.getBanner();
                        // The banner loads images through BannerImageLoader, uses indicator style
                        // 1 and plays automatically every 5000 ms.
                        bannerImages.setImageLoader(new BannerImageLoader())
                                .setImages(imagesList)
                                .setBannerAnimation(Transformer.Default)
                                .setBannerStyle(1)
                                .isAutoPlay(true)
                                .setDelayTime(5000)
                                .start();
                    } else {
                        initTabAndPager();
                    }
                }
            });
        } catch (IllegalArgumentException ignored) {}
    }
    @Override
    public void bannerImagesSuccessful(BannerDto bannerDto) {

    }

    @Override
    public void getUserInfo() {
        // When CheckNetwork reports no connection, no request is sent and the header keeps its
        // current values.
        if (CheckNetwork.checkNetwork2(mContext)) {
            L.e("xx", "getUserInfo()");
            baseAction.getUserInfo();
        }
    }

    @Override
    public void getUserInfoSuccessful(UserInfoDto userInfoDto) {
        loadDiss();
        // Code 1 is success. Code -2 clears the stored token; for any other code, the server
        // message is shown if it is non-empty.
        if (userInfoDto.getCode() == 1) {

            UserInfoDto.DataBean data = userInfoDto.getData();
            String niceImg = data.getNiceImg();
            String docName = data.getDocName();

            // The avatar URL is IMG_URL plus niceImg. The target sets the placeholder, the loaded
            // drawable or the error drawable directly on homeMinePicture.
            Glide.with(mContext).load(WebUrlUtil.IMG_URL + niceImg)
                    .centerCrop()
                    .placeholder(R.drawable.doctor_img_nolog)
                    .error(R.drawable.doctor_img_nolog)
                    .dontAnimate()
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                            homeMinePicture.setImageDrawable(drawable);
                        }

                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            homeMinePicture.setImageDrawable(placeholder);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            homeMinePicture.setImageDrawable(errorDrawable);
                        }
                    });
            homeMineName.setText(docName);
        } else {
            if (userInfoDto.getCode() == -2) {
                MySp.setToken(mContext, null);
            }
            if (!userInfoDto.getMsg().isEmpty()) {
                showToast(userInfoDto.getMsg());
            }
        }
    }

    @Override
    public void getAskHead() {
        if (CheckNetwork.checkNetwork2(mContext)) {
            baseAction.getAskHead(-1);
        }
    }

    @Override
    public void getAskHeadSuccessful(HomeAskHeadDto homeAskHeadDto) {
        if (homeAskHeadDto.getData() != null) {
            // At most three consultations are listed, but the count text uses the full size; five
            // pending gives three rows and "5位病人待处理".
            if (homeAskHeadDto.getData().getAsk().size() > 0) {
                ll_home_news.setVisibility(View.VISIBLE);
                if (list == null) {
                    list = new ArrayList<>();
                } else {
                    list.removeAll(list);
                }
                if (homeAskHeadDto.getData().getAsk().size() > 3) {
                    for (int i = 0; i < 3; i++) {
                        list.add(homeAskHeadDto.getData().getAsk().get(i));
                    }
                } else {
                    // With three or fewer entries, list refers to the response's own list.
                    list = homeAskHeadDto.getData().getAsk();
                }
                homeAdapter.refresh(list);
                tv_news_check.setText(homeAskHeadDto.getData().getAsk().size()+"位病人待处理，立即查看>");
            } else {
                ll_home_news.setVisibility(View.GONE);
            }
        } else {
            ll_home_news.setVisibility(View.GONE);
        }
    }
    @Override
    public void onError(String message, int errorType) {

    }

    @Override
    public void onLigonError() {

    }
    /**
     * The framework recreates fragments through this no-argument constructor.
     */
    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement FragmentChangeListener; any other host makes attach throw
        // RuntimeException.
        if(context instanceof FragmentChangeListener) {
            mListener = (FragmentChangeListener)context;
        }
        else {
            throw new RuntimeException(context.toString()+" must implement FragmentChangeListener");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay restarts on each start; onPause stops it again.
        bannerImages.startAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The action registers while the fragment is resumed and unregisters in onPause, and the
        // soft keyboard is hidden on each return.
        baseAction.toRegister();
        AppKeyBoardManager.hideInputMethod(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        baseAction.toUnregister();
        bannerImages.stopAutoPlay();
    }

    @Override
    public void onDestroy() {
        // Banner resources are released and the host listener cleared before the base class
        // finishes destruction.
        bannerImages.releaseBanner();
        mListener = null;
        super.onDestroy();
    }

}
