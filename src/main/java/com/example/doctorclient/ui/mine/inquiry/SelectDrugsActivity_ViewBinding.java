/*
 * Connects a SelectDrugsActivity to its layout by finding each required view by id, storing it in
 * the activity's fields, and sending clicks on the drug-class row and the next button to the
 * activity's OnClick. The two clickable views are also kept here so that unbind can detach their
 * listeners. Unbind clears the activity's fields and may run only once.
 */
package com.example.doctorclient.ui.mine.inquiry;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class SelectDrugsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and checked there, so a second unbind is caught.
   */
  private SelectDrugsActivity target;

  private View llDrugTheClassView;

  private View tvNextView;

  public SelectDrugsActivity_ViewBinding(SelectDrugsActivity target) {
    // The window's decor view is the root for every lookup, so the activity's content view must
    // already be set before this is called.
    this(target, target.getWindow().getDecorView());
  }

  public SelectDrugsActivity_ViewBinding(final SelectDrugsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw, and the quoted text names the field in that error.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.drugRv = Utils.findRequiredViewAsType(source, R.id.rv_drug, "field 'drugRv'", RecyclerView.class);
    target.drugNumTv = Utils.findRequiredViewAsType(source, R.id.tv_drug_num, "field 'drugNumTv'", TextView.class);
    target.drugTotalTv = Utils.findRequiredViewAsType(source, R.id.tv_drug_total, "field 'drugTotalTv'", TextView.class);
    target.tv_medicineclass = Utils.findRequiredViewAsType(source, R.id.tv_medicineclass, "field 'tv_medicineclass'", TextView.class);
    target.tv_class_number = Utils.findRequiredViewAsType(source, R.id.tv_class_number, "field 'tv_class_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_drugtheclass, "field 'll_drugtheclass' and method 'OnClick'");
    target.ll_drugtheclass = Utils.castView(view, R.id.ll_drugtheclass, "field 'll_drugtheclass'", LinearLayout.class);
    // Keeps the row so unbind can later remove its listener.
    llDrugTheClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both click listeners call the same OnClick, so the activity must tell the row and the
        // next button apart by the clicked view's id.
        target.OnClick(v);
      }
    });
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'OnClick'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectDrugsActivity target = this.target;
    // A second unbind throws here instead of failing on the listener views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.drugRv = null;
    target.drugNumTv = null;
    target.drugTotalTv = null;
    target.tv_medicineclass = null;
    target.tv_class_number = null;
    target.ll_drugtheclass = null;
    target.searchEt = null;

    llDrugTheClassView.setOnClickListener(null);
    llDrugTheClassView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
