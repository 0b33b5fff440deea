/*
 * Connects HealthJournalDetailsActivity's toolbar, its thirteen text views and its image
 * RecyclerView to views found under a root view, and releases them in unbind. The one-argument
 * constructor uses the activity window's decor view as that root, so the activity's content must
 * already contain these views.
 */
package com.example.doctorclient.ui.mine.healthmanagement;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class HealthJournalDetailsActivity_ViewBinding implements Unbinder {
  private HealthJournalDetailsActivity target;

  public HealthJournalDetailsActivity_ViewBinding(HealthJournalDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthJournalDetailsActivity_ViewBinding(HealthJournalDetailsActivity target, View source) {
    this.target = target;

    // Every lookup is required. A missing id throws with the quoted field name in the message, and
    // a view of another class also throws, so layout ids and widget types must match these fields.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_createdate = Utils.findRequiredViewAsType(source, R.id.tv_createdate, "field 'tv_createdate'", TextView.class);
    target.tv_breakfast = Utils.findRequiredViewAsType(source, R.id.tv_breakfast, "field 'tv_breakfast'", TextView.class);
    target.tv_lunch = Utils.findRequiredViewAsType(source, R.id.tv_lunch, "field 'tv_lunch'", TextView.class);
    target.tv_dinner = Utils.findRequiredViewAsType(source, R.id.tv_dinner, "field 'tv_dinner'", TextView.class);
    target.tv_defecationcount = Utils.findRequiredViewAsType(source, R.id.tv_defecationcount, "field 'tv_defecationcount'", TextView.class);
    target.tv_morningweight = Utils.findRequiredViewAsType(source, R.id.tv_morningweight, "field 'tv_morningweight'", TextView.class);
    target.tv_eveningweight = Utils.findRequiredViewAsType(source, R.id.tv_eveningweight, "field 'tv_eveningweight'", TextView.class);
    target.tv_motioncount = Utils.findRequiredViewAsType(source, R.id.tv_motioncount, "field 'tv_motioncount'", TextView.class);
    target.tv_armcircumference = Utils.findRequiredViewAsType(source, R.id.tv_armcircumference, "field 'tv_armcircumference'", TextView.class);
    target.tv_thighcircumference = Utils.findRequiredViewAsType(source, R.id.tv_thighcircumference, "field 'tv_thighcircumference'", TextView.class);
    target.tv_waistline = Utils.findRequiredViewAsType(source, R.id.tv_waistline, "field 'tv_waistline'", TextView.class);
    target.tv_hips = Utils.findRequiredViewAsType(source, R.id.tv_hips, "field 'tv_hips'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local and this.target is nulled first, so a second unbind throws
    // instead of clearing the fields again.
    HealthJournalDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views. Any code that touches these
    // fields afterwards meets null.
    target.toolbar = null;
    target.tv_createdate = null;
    target.tv_breakfast = null;
    target.tv_lunch = null;
    target.tv_dinner = null;
    target.tv_defecationcount = null;
    target.tv_morningweight = null;
    target.tv_eveningweight = null;
    target.tv_motioncount = null;
    target.tv_armcircumference = null;
    target.tv_thighcircumference = null;
    target.tv_waistline = null;
    target.tv_hips = null;
    target.tv_remark = null;
    target.recyclerView = null;
  }
}
