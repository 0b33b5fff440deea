/*
 * Connects SettingActivity's fields and click handlers to its view tree. The two-argument
 * constructor looks up five views into the activity's fields and six clickable views whose clicks
 * all go to the activity's OnClick, which tells them apart by id. The one-argument form searches
 * the window's decor view. unbind reverses this by clearing the fields and listeners, and it may
 * be called only once.
 */
package com.example.doctorclient.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;
import com.suke.widget.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; setting it to null marks the bindings as
   * cleared.
   */
  private SettingActivity target;

  /**
   * Each clickable view is kept in a field so unbind can remove its listener later.
   */
  private View view7f090783;

  private View view7f0902ce;

  private View view7f090817;

  private View view7f090816;

  private View view7f090818;

  private View view7f090697;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field, when the id is not found in the source view, so
    // binding fails at once rather than leaving a null field.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.doctorsTv = Utils.findRequiredViewAsType(source, R.id.tv_ask_doctors, "field 'doctorsTv'", TextView.class);
    target.messageSb = Utils.findRequiredViewAsType(source, R.id.sb_setting_message, "field 'messageSb'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'OnClick'");
    view7f090783 = view;
    // DebouncingOnClickListener drops a click that follows too soon after one just handled, so a
    // double tap does not open two screens or start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ask_doctors, "method 'OnClick'");
    view7f0902ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_terms_of_pw, "method 'OnClick'");
    view7f090817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_terms_of_private, "method 'OnClick'");
    view7f090816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_terms_of_service, "method 'OnClick'");
    view7f090818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'OnClick'");
    view7f090697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else, so a repeated call is caught by the check above.
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.doctorsTv = null;
    target.messageSb = null;

    // Removing the listeners stops later clicks from reaching the activity after unbind.
    view7f090783.setOnClickListener(null);
    view7f090783 = null;
    view7f0902ce.setOnClickListener(null);
    view7f0902ce = null;
    view7f090817.setOnClickListener(null);
    view7f090817 = null;
    view7f090816.setOnClickListener(null);
    view7f090816 = null;
    view7f090818.setOnClickListener(null);
    view7f090818 = null;
    view7f090697.setOnClickListener(null);
    view7f090697 = null;
  }
}
