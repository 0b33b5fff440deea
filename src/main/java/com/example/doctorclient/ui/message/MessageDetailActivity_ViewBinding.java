/*
 * Connects MessageDetailActivity to its layout: it assigns fourteen views to the activity's fields
 * and puts click listeners on nine views, all forwarding to the activity's one OnClick method.
 * Each view given a listener is also kept in a field here, so unbind can take the listener off
 * again. unbind clears the activity's fields, then removes each listener and drops each kept view;
 * it may run only once, after the constructor.
 */
package com.example.doctorclient.ui.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;
import com.example.doctorclient.util.recoder.view.AudioRecorderButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  /**
   * Views carrying a click listener, held so unbind can remove them; the first four are also
   * activity fields, the last five are reachable only here.
   */
  private View view7f09014a;

  private View view7f0907ef;

  private View view7f090698;

  private View view7f0900a1;

  private View view7f090314;

  private View view7f0902eb;

  private View view7f0907be;

  private View view7f0907bb;

  private View view7f090708;

  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MessageDetailActivity_ViewBinding(final MessageDetailActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: found once, cast for the field,
    // then kept and given its listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.f_title_right = Utils.findRequiredViewAsType(source, R.id.f_title_right, "field 'f_title_right'", TextView.class);
    target.message_start = Utils.findRequiredViewAsType(source, R.id.message_start, "field 'message_start'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The description names both the field and the method, so a missing id reports everything that
    // depended on it.
    view = Utils.findRequiredView(source, R.id.edit_direct, "field 'editText' and method 'OnClick'");
    target.editText = Utils.castView(view, R.id.edit_direct, "field 'editText'", EditText.class);
    view7f09014a = view;
    // A debouncing listener ignores repeat clicks that come before the first one has been handled,
    // so a fast double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // OnClick receives the clicked view, which is how one method serves all nine click
        // sources.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'sendTv' and method 'OnClick'");
    target.sendTv = Utils.castView(view, R.id.tv_send, "field 'sendTv'", TextView.class);
    view7f0907ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'addTv' and method 'OnClick'");
    target.addTv = Utils.castView(view, R.id.tv_add, "field 'addTv'", TextView.class);
    view7f090698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Views with no listener are found and cast in one step and are not kept here.
    target.addLl = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'addLl'", LinearLayout.class);
    target.bt_audiorecorder = Utils.findRequiredViewAsType(source, R.id.bt_audiorecorder, "field 'bt_audiorecorder'", AudioRecorderButton.class);
    view = Utils.findRequiredView(source, R.id.bt_switchingig, "field 'bt_switchingig' and method 'OnClick'");
    target.bt_switchingig = Utils.castView(view, R.id.bt_switchingig, "field 'bt_switchingig'", Button.class);
    view7f0900a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.message_viewpage = Utils.findRequiredViewAsType(source, R.id.message_viewpage, "field 'message_viewpage'", ViewPager.class);
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.viewGroup, "field 'viewGroup'", ViewGroup.class);
    // Listener only, no activity field, so this view is held solely in view7f090314 for unbinding.
    view = Utils.findRequiredView(source, R.id.ll_title_name, "method 'OnClick'");
    view7f090314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info, "method 'OnClick'");
    view7f0902eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_prescription, "method 'OnClick'");
    view7f0907be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photograph, "method 'OnClick'");
    view7f0907bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_session, "method 'OnClick'");
    view7f090708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared so it no longer holds the views after unbinding.
    target.toolbar = null;
    target.titleTv = null;
    target.f_title_right = null;
    target.message_start = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.editText = null;
    target.sendTv = null;
    target.addTv = null;
    target.addLl = null;
    target.bt_audiorecorder = null;
    target.bt_switchingig = null;
    target.message_viewpage = null;
    target.viewGroup = null;

    // Each anonymous listener still refers to the activity through the captured target, so it is
    // removed from its view before the reference is dropped.
    view7f09014a.setOnClickListener(null);
    view7f09014a = null;
    view7f0907ef.setOnClickListener(null);
    view7f0907ef = null;
    view7f090698.setOnClickListener(null);
    view7f090698 = null;
    view7f0900a1.setOnClickListener(null);
    view7f0900a1 = null;
    view7f090314.setOnClickListener(null);
    view7f090314 = null;
    view7f0902eb.setOnClickListener(null);
    view7f0902eb = null;
    view7f0907be.setOnClickListener(null);
    view7f0907be = null;
    view7f0907bb.setOnClickListener(null);
    view7f0907bb = null;
    view7f090708.setOnClickListener(null);
    view7f090708 = null;
  }
}
