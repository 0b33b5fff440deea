/*
 * Lists the doctor's consultations in one state, or the doctor's patients when the state is
 * negative, and reloads the list on resume, on pull to refresh and on each search. The state comes
 * in through the arguments set by newInstance and fixes both the endpoint and the adapter's mode.
 * setupTabs builds the three state pages for a host screen. load keeps the name it asked with, so
 * a reply to an older search is dropped rather than shown over a newer one.
 */
package com.example.doctorclient.ui.mine.inquiry;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.adapter.MyInquiryAdapter;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.base.NewBaseFragment;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.base.MyFragmentPagerAdapter;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * The doctor's consultations in one state (0 待接诊, 1 问诊中, 2 已结束), or with state -1 the
 * doctor's patients; pull to refresh, reloaded whenever the page comes back.
 */
public class MyInquiryFragment extends NewBaseFragment {

    RecyclerView recyclerView;
    RefreshLayout mRefreshLayout;

    /**
     * Read from the arguments in initData; it picks the endpoint and is sent as ask_flag.
     */
    private int state;
    /**
     * Starts empty, so the first load asks with an empty name.
     */
    private String name = "";
    private MyInquiryAdapter adapter;

    /**
     * The state is kept in the arguments, where initData reads it.
     */
    public static MyInquiryFragment newInstance(int state) {
        MyInquiryFragment fragment = new MyInquiryFragment();
        Bundle args = new Bundle();
        args.putInt("state", state);
        fragment.setArguments(args);
        return fragment;
    }

    /** Adds the three state tabs and their pages; returns the pages. */
    public static ArrayList<Fragment> setupTabs(FragmentManager fm, QMUITabSegment tabSegment, ViewPager viewPager) {
        // Tab i gets state i, so 待接诊 is 0, 问诊中 is 1 and 已结束 is 2.
        ArrayList<Fragment> fragments = new ArrayList<>();
        String[] titles = {"待接诊", "问诊中", "已结束"};
        for (int i = 0; i < titles.length; i++) {
            tabSegment.addTab(new QMUITabSegment.Tab(titles[i]));
            fragments.add(newInstance(i));
        }
        // A limit of 2 keeps all three pages alive beside the current one.
        viewPager.setOffscreenPageLimit(titles.length - 1);
        viewPager.setAdapter(new MyFragmentPagerAdapter(fm, fragments));
        // false keeps the tab titles added above instead of taking them from the pager adapter.
        tabSegment.setupWithViewPager(viewPager, false);
        return fragments;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_my_inquiry, container, false);
    }

    @Override
    protected void initData() {
        state = getArguments().getInt("state");
        // A negative state puts the adapter in patient mode.
        adapter = new MyInquiryAdapter(getContext(), state < 0);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        // A pull reloads with the current state and name.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> load());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the page comes back, so a consultation accepted elsewhere moves tabs
        // without a pull.
        load();
    }

    /** Shows only the consultations whose patient name contains name. */
    public void search(String name) {
        // The new name replaces the old one for later reloads as well.
        this.name = name;
        load();
    }

    private void load() {
        // The name as sent; if a search for "a" is followed by one for "ab", the late reply for
        // "a" no longer matches name and is dropped.
        String asked = name;
        // A negative state asks for patients, yet ask_flag and name are still sent.
        OkHttpUtils.post().url(WebUrlUtil.BASE_URL + (state < 0 ? "Ask/getMyPatients" : "Ask/getAskList"))
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addParams("ask_flag", String.valueOf(state))
                .addParams("name", name)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the list keeps what it showed before.
                        mRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mRefreshLayout.finishRefresh();
                        // the answer for an earlier search comes too late
                        if (!asked.equals(name)) {
                            return;
                        }
                        JSONObject object = JSON.parseObject(response);
                        if (object.getIntValue("code") == 1) {
                            adapter.refresh(object.getJSONArray("data").toJavaList(JSONObject.class));
                        } else {
                            Toast.makeText(recyclerView.getContext(), object.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
