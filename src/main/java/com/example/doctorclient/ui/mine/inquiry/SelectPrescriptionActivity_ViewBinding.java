/*
 * Binds views in SelectPrescriptionActivity's layout to the activity's fields by resource id. It
 * also sends clicks on the new-prescription text view to the activity's OnClick method, and unbind
 * undoes all of this. The constructor looks up every view as required, so a missing id fails at
 * bind time. Unbind may run only once after binding.
 */
package com.example.doctorclient.ui.mine.inquiry;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class SelectPrescriptionActivity_ViewBinding implements Unbinder {
  private SelectPrescriptionActivity target;

  /**
   * Holds the clickable view so unbind can remove its listener after the activity's fields have
   * been cleared.
   */
  private View view7f0907a3;

  /**
   * Uses the window's decor view as the root, so every lookup searches the activity's whole view
   * tree.
   */
  public SelectPrescriptionActivity_ViewBinding(SelectPrescriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectPrescriptionActivity_ViewBinding(final SelectPrescriptionActivity target,
      View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.f_right_tv, "field 'rightTv'", TextView.class);
    target.departRv = Utils.findRequiredViewAsType(source, R.id.rv_depart, "field 'departRv'", RecyclerView.class);
    target.drugRv = Utils.findRequiredViewAsType(source, R.id.rv_drug, "field 'drugRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_new_prescription, "field 'prescriptionTv' and method 'OnClick'");
    target.prescriptionTv = Utils.castView(view, R.id.tv_new_prescription, "field 'prescriptionTv'", TextView.class);
    view7f0907a3 = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding the clicked view to
    // target.OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.modify = Utils.findRequiredViewAsType(source, R.id.tv_modify_prescription, "field 'modify'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectPrescriptionActivity target = this.target;
    // The first call sets target to null, so a second unbind throws here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.rightTv = null;
    target.departRv = null;
    target.drugRv = null;
    target.prescriptionTv = null;
    target.modify = null;

    view7f0907a3.setOnClickListener(null);
    view7f0907a3 = null;
  }
}
