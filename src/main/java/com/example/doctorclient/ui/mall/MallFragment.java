/*
 * Builds the mall screen: once the view is bound, initialize asks the action for product types,
 * and findProductTypeSuccessful turns each returned type into a tab plus a MallItemFragment page
 * on a pager. The tab bar is tied to the pager, and text typed in the search box is passed to
 * filter on every page held in fragments. The action is registered in onResume and unregistered in
 * onPause, so those two calls bracket the time it is registered.
 */
package com.example.doctorclient.ui.mall;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.MallFragmentAction;
import com.example.doctorclient.ui.impl.MallFragmentView;
import com.example.doctorclient.util.base.UserBaseFragment;
import com.gyf.barlibrary.ImmersionBar;
import com.lgh.huanglib.util.base.MyFragmentPagerAdapter;
import com.lgh.huanglib.util.cusview.CustomViewPager;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;

public class MallFragment extends UserBaseFragment<MallFragmentAction> implements MallFragmentView {

    View view;
    @BindView(R.id.top_view)
    View topView;

    @BindView(R.id.et_mall_search)
    EditText etSearch;
    @BindView(R.id.ts_mall_tab)
    QMUITabSegment tabSegment;
    /**
     * Child pages in tab order; it is created only inside findProductTypeSuccessful, so it is null
     * until the first type result arrives.
     */
    ArrayList<Fragment> fragments;
    /**
     * Tab titles in the same order as the tabs and pages; each call of findProductTypeSuccessful
     * appends to it without clearing it first.
     */
    ArrayList<String> tabTypeList = new ArrayList<>();
    @BindView(R.id.vp_mall_page)
    CustomViewPager viewPager;
    @Override
    public void onAttach(Activity mActivity) {
        super.onAttach(mActivity);
        // Both context fields are filled at attach time, before initAction can run and use
        // getContext.
        mContext = getContext();
        this.mActivity=mActivity;
    }
    @Override
    protected MallFragmentAction initAction() {
        // The hosting context is cast to RxAppCompatActivity, so this fragment must sit in such an
        // activity or the cast throws; this view is handed over to receive the results.
        return new MallFragmentAction((RxAppCompatActivity)getContext(),this);
    }

    @Override
    protected void initialize() {
        // Only starts the request; tabs and pages appear later, when findProductTypeSuccessful is
        // called back.
        baseAction.findProductType();
    }

    /** One tab and one MallItemFragment page per product type; the search box filters every page. */
    @Override
    public void findProductTypeSuccessful(JSONArray types) {
        fragments = new ArrayList<>();
        for (int i = 0; i < types.size(); i++) {
            JSONObject type = types.getJSONObject(i);
            tabTypeList.add(type.getString("name"));
            tabSegment.addTab(new QMUITabSegment.Tab(type.getString("name")));
            // Each page gets its type's big_class and type values, which it sends with every
            // product request it makes.
            fragments.add(MallItemFragment.newInstance(type.getString("big_class"), type.getString("type")));
        }
        // The child fragment manager is used because the pages live inside this fragment rather
        // than directly in the activity.
        viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragments));
        // Passing false keeps the tabs added in the loop above instead of rebuilding them from
        // adapter titles.
        tabSegment.setupWithViewPager(viewPager, false);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (Fragment f : fragments) {
                    ((MallItemFragment) f).filter(s.toString());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        baseAction.toRegister();
    }

    @Override
    public void onPause() {
        super.onPause();
        baseAction.toUnregister();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View res = inflater.inflate(R.layout.fragment_mall_layout, container, false);
        // Binding must come before the status bar call below, which needs topView to be set.
        ButterKnife.bind(this, res);
        view = res;
        binding();
        //这个函数配置了沉浸式状态栏
        ImmersionBar.setStatusBarView(getActivity(), topView);
        return view;
    }

    @Override
    public void onError(String s, int code) {

    }

    @Override
    public void onLigonError() {

    }
}
