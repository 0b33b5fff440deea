/*
 * Connects HealthJournalActivity's view fields to views in its layout and clears them again in
 * unbind. The one-argument constructor searches the window's decor view, while the two-argument
 * one searches any given root.
 */
package com.example.doctorclient.ui.mine.healthmanagement;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class HealthJournalActivity_ViewBinding implements Unbinder {
  private HealthJournalActivity target;

  public HealthJournalActivity_ViewBinding(HealthJournalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthJournalActivity_ViewBinding(HealthJournalActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source. The typed lookups also throw if the
    // view has another class, and the quoted text names the field in that error.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HealthJournalActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.recyclerView = null;
  }
}
