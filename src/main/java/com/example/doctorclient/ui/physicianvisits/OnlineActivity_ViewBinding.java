/*
 * Connects OnlineActivity to its layout. The constructor finds each required view, stores it in
 * the activity's fields, and gives four views a debouncing click listener that forwards to the
 * activity's OnClick. Those four views are also kept here so that unbind can detach their
 * listeners before it nulls every reference.
 */
package com.example.doctorclient.ui.physicianvisits;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class OnlineActivity_ViewBinding implements Unbinder {
  private OnlineActivity target;

  private View view7f09054a;

  private View view7f090548;

  private View view7f090549;

  private View view7f0907ae;

  /**
   * Uses the window's decor view as the lookup root, so the lookups search the whole activity
   * window.
   */
  public OnlineActivity_ViewBinding(OnlineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnlineActivity_ViewBinding(final OnlineActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.etExplain = Utils.findRequiredViewAsType(source, R.id.et_online_explain, "field 'etExplain'", EditText.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_online_type, "field 'tvType'", TextView.class);
    target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_online_flag, "field 'tvFlag'", TextView.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_online_typename, "field 'tvTypeName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_online_name, "field 'tvName'", TextView.class);
    // All four clickable views share one handler, which tells them apart by view id. The
    // debouncing listener ignores rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.rl_online_type, "method 'OnClick'");
    view7f09054a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_online_flag, "method 'OnClick'");
    view7f090548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_online_name, "method 'OnClick'");
    view7f090549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_online_submit, "method 'OnClick'");
    view7f0907ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OnlineActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.etExplain = null;
    target.tvType = null;
    target.tvFlag = null;
    target.tvTypeName = null;
    target.tvName = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view7f09054a.setOnClickListener(null);
    view7f09054a = null;
    view7f090548.setOnClickListener(null);
    view7f090548 = null;
    view7f090549.setOnClickListener(null);
    view7f090549 = null;
    view7f0907ae.setOnClickListener(null);
    view7f0907ae = null;
  }
}
