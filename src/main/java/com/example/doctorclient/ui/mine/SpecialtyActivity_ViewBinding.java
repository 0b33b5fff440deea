/*
 * Connects SpecialtyActivity's views to its fields: it looks up the top view, toolbar, title and
 * specialty text field, and sends clicks on the confirm view to the activity's onClick. The
 * one-argument constructor searches the window's decor view. unbind clears the four fields and the
 * listener, and it throws if called a second time.
 */
package com.example.doctorclient.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class SpecialtyActivity_ViewBinding implements Unbinder {
  private SpecialtyActivity target;

  private View view7f0906d1;

  public SpecialtyActivity_ViewBinding(SpecialtyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpecialtyActivity_ViewBinding(SpecialtyActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.specialtyEt = Utils.findRequiredViewAsType(source, R.id.et_specialty, "field 'specialtyEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    // The confirm view is kept in a field so unbind can remove its listener.
    view7f0906d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target also serves as the bound marker: null means unbind has already run.
    SpecialtyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.specialtyEt = null;

    view7f0906d1.setOnClickListener(null);
    view7f0906d1 = null;
  }
}
