/*
 * Connects LoginActivity's annotated fields and its OnClick method to views in the activity's
 * layout. The constructor looks up each required view by id, assigns the six fields and gives five
 * views a click listener that forwards to target.OnClick. unbind reverses all of this, and a
 * second call throws.
 */
package com.example.doctorclient.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The five view fields keep each clickable view so unbind can remove its listener later.
   */
  private View view7f0907cc;

  private View view7f090780;

  private View view7f090782;

  private View view7f090781;

  private View view7f09024a;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.loginAccountEt = Utils.findRequiredViewAsType(source, R.id.et_login_account, "field 'loginAccountEt'", EditText.class);
    target.loginPwdEt = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'loginPwdEt'", EditText.class);
    // tv_private is both a bound field and a click target, so one lookup serves the field cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_private, "field 'tvPrivate' and method 'OnClick'");
    target.tvPrivate = Utils.castView(view, R.id.tv_private, "field 'tvPrivate'", TextView.class);
    view7f0907cc = view;
    // DebouncingOnClickListener filters rapid repeated clicks before they reach OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_btn_login, "method 'OnClick'");
    view7f090780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_registered, "method 'OnClick'");
    view7f090782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_find_pwd, "method 'OnClick'");
    view7f090781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_WeChat, "method 'OnClick'");
    view7f09024a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared on the first call, so calling unbind again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.loginAccountEt = null;
    target.loginPwdEt = null;
    target.tvPrivate = null;

    // Removing each listener stops the views from holding a reference to the activity through
    // their click handlers.
    view7f0907cc.setOnClickListener(null);
    view7f0907cc = null;
    view7f090780.setOnClickListener(null);
    view7f090780 = null;
    view7f090782.setOnClickListener(null);
    view7f090782 = null;
    view7f090781.setOnClickListener(null);
    view7f090781 = null;
    view7f09024a.setOnClickListener(null);
    view7f09024a = null;
  }
}
