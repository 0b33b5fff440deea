/*
 * Binds the views of an inquiry details screen to fields of InquiryDetailsActivity2 and later
 * clears them. The constructor looks up each view by resource id under a root view and assigns it
 * to the matching activity field. The binding holds the activity until unbind is called, which
 * nulls every field it set.
 */
package com.example.doctorclient.ui.mine.inquiry;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class InquiryDetailsActivity2_ViewBinding implements Unbinder {
  private InquiryDetailsActivity2 target;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set before
   * this runs, or the required lookups fail.
   */
  public InquiryDetailsActivity2_ViewBinding(InquiryDetailsActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: Butterknife throws if no view with that id exists, and the quoted
   * field text names the field in that error.
   */
  public InquiryDetailsActivity2_ViewBinding(InquiryDetailsActivity2 target, View source) {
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
    // Both RecyclerViews are cast to the requested type, so an id that points at another widget
    // class fails here instead of at first use.
    target.imgIllnessRv = Utils.findRequiredViewAsType(source, R.id.rv_img_illness, "field 'imgIllnessRv'", RecyclerView.class);
    target.prescriptionRv = Utils.findRequiredViewAsType(source, R.id.rv_prescription, "field 'prescriptionRv'", RecyclerView.class);
    target.diagnosisTv = Utils.findRequiredViewAsType(source, R.id.tv_inquity_diagnosis, "field 'diagnosisTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Taking a local copy and nulling the stored target makes a second unbind call throw instead
    // of silently running again.
    InquiryDetailsActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to these views once the binding is
    // released.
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
    target.prescriptionRv = null;
    target.diagnosisTv = null;
  }
}
