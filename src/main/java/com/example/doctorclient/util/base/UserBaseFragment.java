package com.example.doctorclient.util.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.example.doctorclient.actions.BaseAction;

/**
 * Base of the top-level pages. The subclass binds its views in onCreateView and then calls
 * binding(), which creates the action and runs initialize(). onFragmentVisibleChange follows the
 * page being shown or hidden by its host.
 */
public abstract class UserBaseFragment<A extends BaseAction> extends Fragment {

    protected Context mContext;
    protected Activity mActivity;
    protected A baseAction;

    protected abstract A initAction();

    protected abstract void initialize();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = getContext();
        mActivity = activity;
    }

    protected void binding() {
        baseAction = initAction();
        initialize();
    }

    protected void init() {
    }

    protected void loadView() {
    }

    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onFragmentVisibleChange(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onFragmentVisibleChange(!hidden);
    }

    protected void loadDiss() {
    }

    protected void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    protected void jumpActivityNotFinish(Context context, Class<?> cls) {
        startActivity(new Intent(context, cls));
    }
}
