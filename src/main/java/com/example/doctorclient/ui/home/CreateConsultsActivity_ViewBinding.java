/*
 * Butter Knife binding for CreateConsultsActivity. It looks up the six annotated views in the
 * decor view or a given root, assigns them to the activity's fields, and routes clicks on
 * tv_done_creat to OnClick. unbind clears the fields and the click listener, and may be called
 * only once.
 */
package com.example.doctorclient.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class CreateConsultsActivity_ViewBinding implements Unbinder {
  private CreateConsultsActivity target;

  /**
   * Kept so unbind can still remove the click listener from the done button after the activity's
   * field is cleared.
   */
  private View viewTvDoneCreat;

  @UiThread
  public CreateConsultsActivity_ViewBinding(CreateConsultsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateConsultsActivity_ViewBinding(final CreateConsultsActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.et_conuslts_room = Utils.findRequiredViewAsType(source, R.id.et_conuslts_room, "field 'et_conuslts_room'", TextView.class);
    target.et_visitor_code = Utils.findRequiredViewAsType(source, R.id.et_visitor_code, "field 'et_visitor_code'", EditText.class);
    // The done view is looked up once and serves both the field and the click binding; the message
    // names both, so a missing id reports each use.
    view = Utils.findRequiredView(source, R.id.tv_done_creat, "field 'tv_done_creat' and method 'OnClick'");
    target.tv_done_creat = Utils.castView(view, R.id.tv_done_creat, "field 'tv_done_creat'", TextView.class);
    viewTvDoneCreat = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap does not call OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CreateConsultsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.et_conuslts_room = null;
    target.et_visitor_code = null;
    target.tv_done_creat = null;

    // Removing the listener drops the activity reference held by the anonymous listener.
    viewTvDoneCreat.setOnClickListener(null);
    viewTvDoneCreat = null;
  }
}
