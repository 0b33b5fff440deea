/*
 * Links the views of the prescription-editing screen's layout to fields on
 * EditPrescriptionActivity and sends clicks on six of those views to its OnClick method, then
 * undoes both in unbind. The constructor finds each view by id under a root view, assigns it to
 * the activity, and keeps the six clickable views in private fields so unbind can detach their
 * listeners. Construct once and unbind once; a second unbind throws, and afterwards the activity's
 * view fields are null.
 */
package com.example.doctorclient.ui.mine.inquiry;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;
import com.example.doctorclient.util.cusview.MyEditText;

public class EditPrescriptionActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; null after unbind, which is the check for a repeated unbind.
   */
  private EditPrescriptionActivity target;

  /**
   * These six fields each hold one clickable view only so unbind can remove its listener, which
   * covers the submit and add-drug views that the activity has no field for.
   */
  private View view7f0907c3;

  private View view7f0907c6;

  private View view7f090824;

  private View view7f09053e;

  private View view7f090810;

  private View view7f09069a;

  /**
   * Searches from the window's decor view, so all the ids below must be present in the activity's
   * content.
   */
  public EditPrescriptionActivity_ViewBinding(EditPrescriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of an unexpected class throws an IllegalStateException, so the layout
   * has to match these lookups.
   */
  public EditPrescriptionActivity_ViewBinding(EditPrescriptionActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'titleTv'", TextView.class);
    View view;
    // Found once as a View, cast for the activity field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_prescription_name, "field 'prescriptionNameTv' and method 'OnClick'");
    target.prescriptionNameTv = Utils.castView(view, R.id.tv_prescription_name, "field 'prescriptionNameTv'", TextView.class);
    view7f0907c3 = view;
    // The debouncing listener ignores quick repeated clicks before doClick; OnClick gets the
    // clicked view and must distinguish all six sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_prescription_project, "field 'prescriptionProjectTv' and method 'OnClick'");
    target.prescriptionProjectTv = Utils.castView(view, R.id.tv_prescription_project, "field 'prescriptionProjectTv'", TextView.class);
    view7f0907c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.DrugNoteEt = Utils.findRequiredViewAsType(source, R.id.et_item_drug_note, "field 'DrugNoteEt'", MyEditText.class);
    target.noteNumTv = Utils.findRequiredViewAsType(source, R.id.tv_note_num, "field 'noteNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_type_prescription, "field 'tv_type_prescription' and method 'OnClick'");
    target.tv_type_prescription = Utils.castView(view, R.id.tv_type_prescription, "field 'tv_type_prescription'", TextView.class);
    view7f090824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.drugRv = Utils.findRequiredViewAsType(source, R.id.rv_drug, "field 'drugRv'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearLayout'", LinearLayout.class);
    target.noteLl = Utils.findRequiredViewAsType(source, R.id.ll_note, "field 'noteLl'", LinearLayout.class);
    target.tv_chinesemedicine_method = Utils.findRequiredViewAsType(source, R.id.tv_chinesemedicine_method, "field 'tv_chinesemedicine_method'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_chinesemedicine_method, "field 'rl_chinesemedicine_method' and method 'OnClick'");
    target.rl_chinesemedicine_method = Utils.castView(view, R.id.rl_chinesemedicine_method, "field 'rl_chinesemedicine_method'", RelativeLayout.class);
    view7f09053e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
    view7f090810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Add-drug is bound only for its click and has no activity field.
    view = Utils.findRequiredView(source, R.id.tv_add_drug, "method 'OnClick'");
    view7f09069a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditPrescriptionActivity target = this.target;
    // Guards against a second unbind, since the target is cleared next.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first so the binding no longer references the activity.
    this.target = null;

    // Every view field on the activity is nulled, so using them after unbind gives a
    // NullPointerException.
    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.prescriptionNameTv = null;
    target.prescriptionProjectTv = null;
    target.DrugNoteEt = null;
    target.noteNumTv = null;
    target.tv_type_prescription = null;
    target.drugRv = null;
    target.nestedScrollView = null;
    target.linearLayout = null;
    target.noteLl = null;
    target.tv_chinesemedicine_method = null;
    target.rl_chinesemedicine_method = null;

    // Clearing each listener releases the anonymous listeners that reference the activity.
    view7f0907c3.setOnClickListener(null);
    view7f0907c3 = null;
    view7f0907c6.setOnClickListener(null);
    view7f0907c6 = null;
    view7f090824.setOnClickListener(null);
    view7f090824 = null;
    view7f09053e.setOnClickListener(null);
    view7f09053e = null;
    view7f090810.setOnClickListener(null);
    view7f090810 = null;
    view7f09069a.setOnClickListener(null);
    view7f09069a = null;
  }
}
