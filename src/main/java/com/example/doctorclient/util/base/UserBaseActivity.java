/*
 * Base screen for the app's activities, parameterised by the action type each one builds.
 * binding() is not run by this class's lifecycle, so a subclass has to call it. The screen shares
 * one lazily created progress dialog: loadDialog opens it, and loadDiss, loadError or onDestroy
 * close it.
 */
package com.example.doctorclient.util.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.example.doctorclient.actions.BaseAction;
import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: binding() sets the layout, binds the views, creates the action and
 * then runs initTitlebar(), init() and initView() in that order.
 */
public abstract class UserBaseActivity<A extends BaseAction> extends RxAppCompatActivity {

    protected Context mContext;
    protected Activity mActicity;
    protected A baseAction;
    protected ImmersionBar mImmersionBar;
    /**
     * Created on the first loadDialog and reused after that; null until then, which loadDiss
     * checks.
     */
    private ProgressDialog loading;

    public abstract int intiLayout();

    protected abstract A initAction();

    protected void binding() {
        setContentView(intiLayout());
        ButterKnife.bind(this);
        mContext = this;
        mActicity = this;
        // The action is created after the views are bound, and the three init hooks run after it,
        // so they see baseAction already set.
        baseAction = initAction();
        mImmersionBar = ImmersionBar.with(this);
        initTitlebar();
        init();
        initView();
    }

    protected void initTitlebar() {
    }

    protected void init() {
    }

    protected void initView() {
    }

    protected void loadView() {
    }

    protected void loadDialog() {
        // Both no-message overloads show the same dialog with an empty message.
        loadDialog("");
    }

    protected void loadDialog(Context context) {
        loadDialog("");
    }

    protected void loadDialog(String msg) {
        if (loading == null) {
            loading = new ProgressDialog(this);
        }
        loading.setMessage(msg);
        // Showing a dialog on a finishing activity can fail, so the show is skipped then; the
        // message is still set for a later show.
        if (!isFinishing()) {
            loading.show();
        }
    }

    protected void loadDiss() {
        // Does nothing when the dialog was never created or is already hidden.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    protected void loadError(String msg, Context context) {
        // Closes the progress dialog before the toast, so a failed request leaves no spinner on
        // screen.
        loadDiss();
        showNormalToast(msg);
    }

    protected void showNormalToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(String msg) {
        showNormalToast(msg);
    }

    protected void jumpActivity(Context context, Class<?> cls) {
        startActivity(new Intent(context, cls));
        // Closes this screen after starting the next, so Back does not return here;
        // jumpActivityNotFinish keeps it open.
        finish();
    }

    protected void jumpActivityNotFinish(Context context, Class<?> cls) {
        startActivity(new Intent(context, cls));
    }

    protected void hideInput() {
        View focus = getCurrentFocus();
        // Only a focused view gives a window token to hide the keyboard from; with nothing
        // focused, nothing is done.
        if (focus != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses a showing dialog before the window goes away.
        loadDiss();
        super.onDestroy();
    }
}
