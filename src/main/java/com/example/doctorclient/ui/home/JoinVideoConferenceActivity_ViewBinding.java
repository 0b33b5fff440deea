/*
 * Connects a JoinVideoConferenceActivity to its layout views. The binding stores the title bar and
 * the three input views on the activity, and sends taps on the join button to the activity's
 * OnClick. unbind clears those fields and the listener once; a second call throws.
 */
package com.example.doctorclient.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class JoinVideoConferenceActivity_ViewBinding implements Unbinder {
  private JoinVideoConferenceActivity target;

  private View tvJoinConferenceView;

  public JoinVideoConferenceActivity_ViewBinding(JoinVideoConferenceActivity target) {
    // The one-argument form searches the activity window's decor view, so ids anywhere in the
    // window's view tree can be found.
    this(target, target.getWindow().getDecorView());
  }

  public JoinVideoConferenceActivity_ViewBinding(final JoinVideoConferenceActivity target,
      View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", TextView.class);
    target.et_conuslts_name = Utils.findRequiredViewAsType(source, R.id.et_conuslts_name, "field 'et_conuslts_name'", EditText.class);
    target.et_visitor_code = Utils.findRequiredViewAsType(source, R.id.et_visitor_code, "field 'et_visitor_code'", EditText.class);
    // The join button has no field on the activity. The binding keeps the view itself so unbind
    // can remove the listener later.
    view = Utils.findRequiredView(source, R.id.tv_join_conference, "method 'OnClick'");
    tvJoinConferenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    JoinVideoConferenceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.et_user_name = null;
    target.et_conuslts_name = null;
    target.et_visitor_code = null;

    tvJoinConferenceView.setOnClickListener(null);
    tvJoinConferenceView = null;
  }
}
