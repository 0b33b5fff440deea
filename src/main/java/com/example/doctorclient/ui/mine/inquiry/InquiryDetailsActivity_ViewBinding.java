/*
 * Binds the inquiry details screen's views to fields on an InquiryDetailsActivity and routes six
 * clickable views to the activity's single OnClick method. The constructor looks up every view by
 * id under one root view, casts it to the field's type and attaches debouncing click listeners.
 * unbind() undoes this: it nulls each field on the activity and detaches each listener through the
 * view references kept here. It must run at most once, after binding, because a second call
 * throws.
 */
package com.example.doctorclient.ui.mine.inquiry;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;
import com.suke.widget.SwitchButton;

public class InquiryDetailsActivity_ViewBinding implements Unbinder {
  private InquiryDetailsActivity target;

  /**
   * The six *ViewRef fields exist only so unbind() can detach listeners later;
   * tvDocdescriptionEditViewRef is the sole handle on its view, since the activity has no field
   * for it.
   */
  private View tvEditViewRef;

  private View tvDiagnoseViewRef;

  private View tvListViewRef;

  private View tvPhotoViewRef;

  private View viewChatHistoryViewRef;

  private View tvDocdescriptionEditViewRef;

  /**
   * Searches the activity's whole window from the decor view, so it has to run after the content
   * view is set; otherwise the required lookups find nothing and throw.
   */
  public InquiryDetailsActivity_ViewBinding(InquiryDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each Utils.findRequired* call throws IllegalStateException if the id is absent under source or
   * the view is not of the requested class; the quoted description string is what that error
   * message names.
   */
  public InquiryDetailsActivity_ViewBinding(final InquiryDetailsActivity target, View source) {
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
    target.prescriptionLl = Utils.findRequiredViewAsType(source, R.id.ll_prescription, "field 'prescriptionLl'", LinearLayout.class);
    target.prescriptionRv = Utils.findRequiredViewAsType(source, R.id.rv_prescription, "field 'prescriptionRv'", RecyclerView.class);
    target.prescriptionNoteTv = Utils.findRequiredViewAsType(source, R.id.tv_prescription_note, "field 'prescriptionNoteTv'", TextView.class);
    target.diagnosisTv = Utils.findRequiredViewAsType(source, R.id.tv_inquity_diagnosis, "field 'diagnosisTv'", TextView.class);
    // One local is reused for every clickable view, because each needs both a field cast and a
    // stored reference for unbinding.
    View view;
    // The description names both the field and the method, so a missing view reports that both
    // bindings failed.
    view = Utils.findRequiredView(source, R.id.tv_illness_edit, "field 'tvEdit' and method 'OnClick'");
    target.tvEdit = Utils.castView(view, R.id.tv_illness_edit, "field 'tvEdit'", TextView.class);
    tvEditViewRef = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick; the anonymous
    // class captures the final target, which is why unbind() must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All six listeners call the same OnClick and pass it the view that was clicked.
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_chat_diagnose, "field 'tvDiagnose' and method 'OnClick'");
    target.tvDiagnose = Utils.castView(view, R.id.tv_view_chat_diagnose, "field 'tvDiagnose'", TextView.class);
    tvDiagnoseViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_chat_list, "field 'tvList' and method 'OnClick'");
    target.tvList = Utils.castView(view, R.id.tv_view_chat_list, "field 'tvList'", TextView.class);
    tvListViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_chat_photo, "field 'tvPhoto' and method 'OnClick'");
    target.tvPhoto = Utils.castView(view, R.id.tv_view_chat_photo, "field 'tvPhoto'", TextView.class);
    tvPhotoViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_chat_history, "field 'viewChatHistoryTv' and method 'OnClick'");
    target.viewChatHistoryTv = Utils.castView(view, R.id.tv_view_chat_history, "field 'viewChatHistoryTv'", TextView.class);
    viewChatHistoryViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // These views get fields but no listeners, so nothing needs detaching for them in unbind().
    target.sb_start_message = Utils.findRequiredViewAsType(source, R.id.sb_start_message, "field 'sb_start_message'", SwitchButton.class);
    target.tv_docdescription = Utils.findRequiredViewAsType(source, R.id.tv_docdescription, "field 'tv_docdescription'", TextView.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_inquiry_history, "field 'rvHistory'", RecyclerView.class);
    target.rvDrugs = Utils.findRequiredViewAsType(source, R.id.rv_inquiry_drugs, "field 'rvDrugs'", RecyclerView.class);
    // Bound for its click only: no field is set on the activity, and the view stays reachable only
    // through tvDocdescriptionEditViewRef.
    view = Utils.findRequiredView(source, R.id.tv_docdescription_edit, "method 'OnClick'");
    tvDocdescriptionEditViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InquiryDetailsActivity target = this.target;
    // A second unbind() fails fast here instead of dereferencing the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a call that throws part-way still counts as unbound.
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind, so touching any of
    // them later raises a NullPointerException.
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
    target.prescriptionLl = null;
    target.prescriptionRv = null;
    target.prescriptionNoteTv = null;
    target.diagnosisTv = null;
    target.tvEdit = null;
    target.tvDiagnose = null;
    target.tvList = null;
    target.tvPhoto = null;
    target.viewChatHistoryTv = null;
    target.sb_start_message = null;
    target.tv_docdescription = null;
    target.rvHistory = null;
    target.rvDrugs = null;

    // Listeners are removed as well as references dropped, because each listener still points at
    // the activity and the views could outlive it.
    tvEditViewRef.setOnClickListener(null);
    tvEditViewRef = null;
    tvDiagnoseViewRef.setOnClickListener(null);
    tvDiagnoseViewRef = null;
    tvListViewRef.setOnClickListener(null);
    tvListViewRef = null;
    tvPhotoViewRef.setOnClickListener(null);
    tvPhotoViewRef = null;
    viewChatHistoryViewRef.setOnClickListener(null);
    viewChatHistoryViewRef = null;
    tvDocdescriptionEditViewRef.setOnClickListener(null);
    tvDocdescriptionEditViewRef = null;
  }
}
