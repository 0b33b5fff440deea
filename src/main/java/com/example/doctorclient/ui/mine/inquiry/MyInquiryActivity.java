/*
 * Hosts the doctor's consultations as three tabs, one page per state, all built by
 * MyInquiryFragment.setupTabs into this layout's tab bar and pager.
 */
package com.example.doctorclient.ui.mine.inquiry;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.cusview.CustomViewPager;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.lang.ref.WeakReference;

/**
 * 我的问诊: the consultations by state, as tabs.
 */
public class MyInquiryActivity extends UserBaseActivity<BaseAction> {

    View topView;
    Toolbar toolbar;
    TextView titleTv;
    QMUITabSegment tabSegment;
    CustomViewPager viewPager;

    @Override
    public int intiLayout() {
        return R.layout.activity_my_inquiry;
    }

    @Override
    protected BaseAction initAction() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with the shared activity stack through a weak reference, so the stack alone
        // does not keep this screen alive.
        ActivityStack.getInstance().addActivity(new WeakReference<Activity>(this));
        binding();
    }

    @Override
    protected void initTitlebar() {
        mImmersionBar.statusBarView(R.id.top_view).statusBarDarkFont(true, 0.2f).init();
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void init() {
        titleTv.setText("我的问诊");
        // The support fragment manager owns the pages; the returned page list is not needed here.
        MyInquiryFragment.setupTabs(getSupportFragmentManager(), tabSegment, viewPager);
    }
}
