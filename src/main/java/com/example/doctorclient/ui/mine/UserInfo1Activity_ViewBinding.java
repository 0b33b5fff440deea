/*
 * Wires UserInfo1Activity to its layout: the constructor looks up four views by id into the
 * activity's fields and hooks four item views so that a tap calls the activity's OnClick with the
 * tapped view. unbind reverses both steps. Each click target is also kept in a field of this
 * class, because unbind needs it to detach the listener. Construction must happen once the layout
 * is in place, and unbind may run only once.
 */
package com.example.doctorclient.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class UserInfo1Activity_ViewBinding implements Unbinder {
  private UserInfo1Activity target;

  /**
   * Holds the first item view after construction so unbind can remove its listener; the next three
   * fields do the same for the other items.
   */
  private View view2131297512;

  private View view2131297513;

  private View view2131297514;

  private View view2131297515;

  @UiThread
  public UserInfo1Activity_ViewBinding(UserInfo1Activity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfo1Activity_ViewBinding(final UserInfo1Activity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_userinfo1_flag, "field 'tvFlag'", TextView.class);
    // The debouncing listener ignores a second tap that arrives before the main thread re-enables
    // clicks, so a quick double tap reaches OnClick only once.
    view = Utils.findRequiredView(source, R.id.iv_userinfo1_item1, "method 'OnClick'");
    view2131297512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_userinfo1_item2, "method 'OnClick'");
    view2131297513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_userinfo1_item3, "method 'OnClick'");
    view2131297514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_userinfo1_item4, "method 'OnClick'");
    view2131297515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfo1Activity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.tvFlag = null;

    // Each listener is detached before its reference is dropped, so the kept views can no longer
    // call into the released activity.
    view2131297512.setOnClickListener(null);
    view2131297512 = null;
    view2131297513.setOnClickListener(null);
    view2131297513 = null;
    view2131297514.setOnClickListener(null);
    view2131297514 = null;
    view2131297515.setOnClickListener(null);
    view2131297515 = null;
  }
}
