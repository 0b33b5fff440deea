package com.example.doctorclient.ui.mall;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.MallFragmentAction;
import com.example.doctorclient.ui.impl.MallFragmentView;
import com.example.doctorclient.util.base.UserBaseFragment;
import com.gyf.barlibrary.ImmersionBar;
import com.lgh.huanglib.util.cusview.CustomViewPager;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;

/**
 * Hosts the mall screen: a search box, a tab strip and a pager, with views bound from
 * fragment_mall_layout in onCreateView.
 */
public class MallFragment extends UserBaseFragment<MallFragmentAction> implements MallFragmentView {

    View view;
    @BindView(R.id.top_view)
    View topView;

    @BindView(R.id.et_mall_search)
    EditText etSearch;
    @BindView(R.id.ts_mall_tab)
    QMUITabSegment tabSegment;
    ArrayList<Fragment> fragments;
    ArrayList<String> tabTypeList = new ArrayList<>();
    @BindView(R.id.vp_mall_page)
    CustomViewPager viewPager;
    @Override
    public void onAttach(Activity mActivity) {
        super.onAttach(mActivity);
        // Read only after super.onAttach, once the fragment is attached and getContext() returns
        // the host.
        mContext = getContext();
        this.mActivity=mActivity;
    }
    @Override
    protected MallFragmentAction initAction() {
        // The host must be an RxAppCompatActivity, or this cast throws ClassCastException.
        return new MallFragmentAction((RxAppCompatActivity)getContext(),this);
    }

    @Override
    protected void initialize() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View res = inflater.inflate(R.layout.fragment_mall_layout, container, false);
        // Binding comes before binding() and the status bar call so that topView and the other
        // fields are no longer null.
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
