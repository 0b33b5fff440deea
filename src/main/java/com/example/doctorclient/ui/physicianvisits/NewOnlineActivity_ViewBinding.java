/*
 * Connects NewOnlineActivity's annotated view fields and its click handler to the views of its
 * layout, and undoes those links in unbind. The constructor looks up each view by id, casts it to
 * the field's type and stores it on the activity. Four views also get a debouncing listener that
 * forwards to OnClick, and those views are kept in fields so unbind can remove the listeners.
 * unbind may run once; afterwards the activity's view fields are null.
 */
package com.example.doctorclient.ui.physicianvisits;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class NewOnlineActivity_ViewBinding implements Unbinder {
  private NewOnlineActivity target;

  /**
   * These four view fields hold the views that got click listeners and exist only so unbind can
   * detach them.
   */
  private View view7f090311;

  private View view7f09054a;

  private View view7f090549;

  private View view7f0907ae;


  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public NewOnlineActivity_ViewBinding(NewOnlineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewOnlineActivity_ViewBinding(NewOnlineActivity target, View source) {
    this.target = target;

    // findRequiredView throws an exception naming the field when the id is not in the layout, so
    // dropping any of these ids from the layout fails at bind time.
    View view = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.topView = view;
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.f_title_tv, "field 'titleTv'");
    target.titleTv = Utils.castView(view, R.id.f_title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_online_explain, "field 'etExplain'");
    target.etExplain = Utils.castView(view, R.id.et_online_explain, "field 'etExplain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_online_type, "field 'tvType'");
    target.tvType = Utils.castView(view, R.id.tv_online_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_online_typename, "field 'tvTypeName'");
    target.tvTypeName = Utils.castView(view, R.id.tv_online_typename, "field 'tvTypeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_online_name, "field 'tvName'");
    target.tvName = Utils.castView(view, R.id.tv_online_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_syndrometype_ed, "field 'tv_syndrometype_ed'");
    target.tv_syndrometype_ed = Utils.castView(view, R.id.tv_syndrometype_ed, "field 'tv_syndrometype_ed'", TextView.class);
    // This view is both a field and a click target, so it is cast and stored, and it also gets a
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_syndrometype_ed, "field 'll_syndrometype_ed' and method 'OnClick'");
    target.ll_syndrometype_ed = Utils.castView(view, R.id.ll_syndrometype_ed, "field 'll_syndrometype_ed'", LinearLayout.class);
    view7f090311 = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast double
    // tap runs OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The remaining three ids are only click targets, so the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.rl_online_type, "method 'OnClick'");
    view7f09054a = view;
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

  /**
   * Clearing target first makes a second call throw IllegalStateException instead of running the
   * cleanup again.
   */
  @Override
  public void unbind() {
    NewOnlineActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.etExplain = null;
    target.tvType = null;
    target.tvTypeName = null;
    target.tvName = null;
    target.tv_syndrometype_ed = null;
    target.ll_syndrometype_ed = null;

    // Removing the listeners stops these views from holding references back to the activity.
    view7f090311.setOnClickListener(null);
    view7f090311 = null;
    view7f09054a.setOnClickListener(null);
    view7f09054a = null;
    view7f090549.setOnClickListener(null);
    view7f090549 = null;
    view7f0907ae.setOnClickListener(null);
    view7f0907ae = null;
  }
}
