/*
 * Binds the prescription screen's patient detail views, diagnostic message input and counter to
 * fields on a PrescriptionActivity. It also wires two clickable views to the activity's OnClick
 * method. Lookups run under one root view and throw if a required id is missing or has the wrong
 * class. unbind() nulls the fields and detaches both listeners through the references kept here,
 * and may be called only once.
 */
package com.example.doctorclient.ui.mine.inquiry;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class PrescriptionActivity_ViewBinding implements Unbinder {
  private PrescriptionActivity target;

  /**
   * These references are the only handles on the two clickable views, because the activity has no
   * fields for them; unbind() needs them to clear the listeners.
   */
  private View tvPrescriptionViewRef;

  private View tvSubmitViewRef;

  /**
   * Uses the window's decor view as the search root, which works only once the activity's content
   * view is in place.
   */
  public PrescriptionActivity_ViewBinding(PrescriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrescriptionActivity_ViewBinding(final PrescriptionActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'sexTv'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'ageTv'", TextView.class);
    target.weighrTv = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'weighrTv'", TextView.class);
    target.allergyTv = Utils.findRequiredViewAsType(source, R.id.tv_allergy, "field 'allergyTv'", TextView.class);
    target.familyTv = Utils.findRequiredViewAsType(source, R.id.tv_family, "field 'familyTv'", TextView.class);
    target.medicalHistoryTv = Utils.findRequiredViewAsType(source, R.id.tv_medical_history, "field 'medicalHistoryTv'", TextView.class);
    target.illnessTv = Utils.findRequiredViewAsType(source, R.id.tv_illness, "field 'illnessTv'", TextView.class);
    target.imgIllnessRv = Utils.findRequiredViewAsType(source, R.id.rv_img_illness, "field 'imgIllnessRv'", RecyclerView.class);
    // The input is bound as an EditText, so a layout that puts any other view type at this id
    // fails the cast check and throws.
    target.diagnosticMessageEt = Utils.findRequiredViewAsType(source, R.id.et_diagnostic_message, "field 'diagnosticMessageEt'", EditText.class);
    target.diagnosticMessageNumTv = Utils.findRequiredViewAsType(source, R.id.tv_diagnostic_message_num, "field 'diagnosticMessageNumTv'", TextView.class);
    View view;
    // Only a click binding: the description mentions the method alone, and nothing is assigned on
    // the activity.
    view = Utils.findRequiredView(source, R.id.tv_prescription, "method 'OnClick'");
    tvPrescriptionViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both listeners forward the clicked view to the same OnClick; the debouncing base class
        // drops rapid repeat taps first.
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
    tvSubmitViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PrescriptionActivity target = this.target;
    // A second call throws instead of touching already-cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is reset before the fields, so the binding counts as released even if a later step
    // fails.
    this.target = null;

    target.topView = null;
    target.toolbar = null;
    target.titleTv = null;
    target.nameTv = null;
    target.sexTv = null;
    target.ageTv = null;
    target.weighrTv = null;
    target.allergyTv = null;
    target.familyTv = null;
    target.medicalHistoryTv = null;
    target.illnessTv = null;
    target.imgIllnessRv = null;
    target.diagnosticMessageEt = null;
    target.diagnosticMessageNumTv = null;

    // Listeners are detached because each one keeps a reference to the activity through the
    // captured target.
    tvPrescriptionViewRef.setOnClickListener(null);
    tvPrescriptionViewRef = null;
    tvSubmitViewRef.setOnClickListener(null);
    tvSubmitViewRef = null;
  }
}
