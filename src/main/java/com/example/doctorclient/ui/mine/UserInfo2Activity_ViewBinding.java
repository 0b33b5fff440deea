/*
 * Wires UserInfo2Activity to its layout: the constructor looks up eight views by id into the
 * activity's fields, among them the five row labels. It also hooks the five row containers plus
 * the submit button so that each tap calls the activity's OnClick with the tapped view, and that
 * single OnClick tells the rows apart by view id. Every click target is also kept in a field here
 * so unbind can detach its listener before clearing the activity's fields. unbind works only once.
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

public class UserInfo2Activity_ViewBinding implements Unbinder {
  private UserInfo2Activity target;

  /**
   * Holds the first row container for unbind; the next four fields keep the other rows and the
   * last keeps the submit button.
   */
  private View view2131297627;

  private View view2131297628;

  private View view2131297629;

  private View view2131297630;

  private View view2131297631;

  private View view2131298360;

  @UiThread
  public UserInfo2Activity_ViewBinding(UserInfo2Activity target) {
    // Searches from the window's decor view, so the activity's layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfo2Activity_ViewBinding(final UserInfo2Activity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at construction if the id is missing from the layout, and the
    // typed lookups also check the view's class.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.title1Tv = Utils.findRequiredViewAsType(source, R.id.tv_userinfo2_item1, "field 'title1Tv'", TextView.class);
    target.title2Tv = Utils.findRequiredViewAsType(source, R.id.tv_userinfo2_item2, "field 'title2Tv'", TextView.class);
    target.title3Tv = Utils.findRequiredViewAsType(source, R.id.tv_userinfo2_item3, "field 'title3Tv'", TextView.class);
    target.title4Tv = Utils.findRequiredViewAsType(source, R.id.tv_userinfo2_item4, "field 'title4Tv'", TextView.class);
    target.title5Tv = Utils.findRequiredViewAsType(source, R.id.tv_userinfo2_item5, "field 'title5Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_userinfo2_item1, "method 'OnClick'");
    view2131297627 = view;
    // Debouncing drops a repeat tap that arrives before clicks are re-enabled on the main thread,
    // so a double tap on a row opens one picker or editor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userinfo2_item2, "method 'OnClick'");
    view2131297628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userinfo2_item3, "method 'OnClick'");
    view2131297629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userinfo2_item4, "method 'OnClick'");
    view2131297630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userinfo2_item5, "method 'OnClick'");
    view2131297631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_userinfo2_submit, "method 'OnClick'");
    view2131298360 = view;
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
    UserInfo2Activity target = this.target;
    // Nulling target first turns a second unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.title1Tv = null;
    target.title2Tv = null;
    target.title3Tv = null;
    target.title4Tv = null;
    target.title5Tv = null;

    // Listeners are removed so the kept row views can no longer call into the released activity.
    view2131297627.setOnClickListener(null);
    view2131297627 = null;
    view2131297628.setOnClickListener(null);
    view2131297628 = null;
    view2131297629.setOnClickListener(null);
    view2131297629 = null;
    view2131297630.setOnClickListener(null);
    view2131297630 = null;
    view2131297631.setOnClickListener(null);
    view2131297631 = null;
    view2131298360.setOnClickListener(null);
    view2131298360 = null;
  }
}
