/*
 * Sets up the consultations page: the title, and the per-state tab fragments that
 * MyInquiryFragment.setupTabs builds on the tab bar and pager. The search button sends the box's
 * trimmed text to every tab fragment at once.
 */
package com.example.doctorclient.ui.physicianvisits;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.ui.mine.inquiry.MyInquiryFragment;
import com.example.doctorclient.util.base.UserBaseFragment;
import com.lgh.huanglib.util.cusview.CustomViewPager;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;

import butterknife.ButterKnife;

/**
 * The consultations page (问诊): one tab per state; the search box filters every tab by patient
 * name.
 */
public class PhysicianvisitsFragment extends UserBaseFragment<BaseAction> {

    View topView;
    TextView titleTv;
    EditText physicianvisits_search_editor;
    TextView physicianvisits_search;
    QMUITabSegment tabSegment;
    CustomViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_physicianvisits, container, false);
        // Views are bound onto the inflated root before binding() and before the view is returned.
        ButterKnife.bind(this, view);
        binding();
        return view;
    }

    @Override
    protected BaseAction initAction() {
        return null;
    }

    @Override
    protected void initialize() {
        titleTv.setText("问诊");
        // The fragment list from setupTabs is kept for the search handler, which casts each
        // element to MyInquiryFragment.
        ArrayList<Fragment> fragments = MyInquiryFragment.setupTabs(getChildFragmentManager(), tabSegment, viewPager);
        // The search runs only on the button, not while typing. Trimmed empty text is sent too.
        physicianvisits_search.setOnClickListener(v -> {
            for (Fragment f : fragments) {
                ((MyInquiryFragment) f).search(physicianvisits_search_editor.getText().toString().trim());
            }
        });
    }
}
