/*
 * Binds the views of SelectNewPrescriptionDetailsActivity by resource id into its fields, and
 * routes clicks from eleven views to the activity's single OnClick, which tells them apart by id.
 * The constructor looks each view up in the given root, casts it to the declared type, and for
 * clickable views installs a ButterKnife DebouncingOnClickListener. That listener ignores further
 * clicks until a re-enable posted to the main thread runs. `unbind` undoes all of this: it nulls
 * every activity field, removes each click listener and drops the held views, and a second call
 * throws.
 */
package com.example.doctorclient.ui.mine.inquiry;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.doctorclient.R;
import com.example.doctorclient.util.cusview.FlowLayout;

/**
 * Each bound activity gets one instance, and unbind may be called on it only once.
 */
public class SelectNewPrescriptionDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound, set to null by unbind so that a second unbind is detected.
   */
  private SelectNewPrescriptionDetailsActivity target;

  /**
   * Each view… field keeps a clicked view only so that unbind can remove its listener. For
   * tv_submit and the four other views bound by method only, this is the sole reference, because
   * the activity has no field for them.
   */
  private View viewTvPicChoose;

  private View viewTvSubmit;

  private View viewRlSelectpreAdvice;

  private View viewTvAddDrug;

  private View viewTvRegistrationForFree;

  private View viewTvPrescriptionModel;

  private View viewRtChinesemedicineMethodIn;

  private View viewRtChinesemedicineMethodOut;

  private View viewUpdataOnline;

  private View viewRtSubstitutedecoctionYes;

  private View viewRtSubstitutedecoctionNo;


  /**
   * This form searches the window's decor view, so it works only after the activity's content view
   * is set and holds every required id.
   */
  @UiThread
  public SelectNewPrescriptionDetailsActivity_ViewBinding(SelectNewPrescriptionDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is required. A missing id, or a view of the wrong class, throws
   * IllegalStateException, with the quoted description naming the field or method in the message.
   */
  @UiThread
  public SelectNewPrescriptionDetailsActivity_ViewBinding(final SelectNewPrescriptionDetailsActivity target, View source) {
    this.target = target;

    // A scratch reference reused for each view that is both cast into a field and given a click
    // listener.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one step, and is used for views that
    // only need a field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // topView is kept as a plain View, so no cast is made.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'titleTv'", TextView.class);
    target.tvListName = Utils.findRequiredViewAsType(source, R.id.tv_prescrition_list, "field 'tvListName'", TextView.class);
    target.tvDiagnosis = Utils.findRequiredViewAsType(source, R.id.tv_diagnostic_message, "field 'tvDiagnosis'", TextView.class);
    target.tvAdvice = Utils.findRequiredViewAsType(source, R.id.tv_selectpre_advice, "field 'tvAdvice'", TextView.class);
    target.et_registration_fee = Utils.findRequiredViewAsType(source, R.id.et_registration_fee, "field 'et_registration_fee'", EditText.class);
    target.tv_prescription_fee = Utils.findRequiredViewAsType(source, R.id.tv_prescription_fee, "field 'tv_prescription_fee'", TextView.class);
    target.tv_total_fee = Utils.findRequiredViewAsType(source, R.id.tv_total_fee, "field 'tv_total_fee'", TextView.class);
    // The description names both the field and the method, so a failed lookup reports both.
    view = Utils.findRequiredView(source, R.id.tv_pic_choose, "field 'tv_pic_choose' and method 'OnClick'");
    // The cast is a separate step here because the uncast view is also needed for the listener and
    // the view… field.
    target.tv_pic_choose = Utils.castView(view, R.id.tv_pic_choose, "field 'tv_pic_choose'", TextView.class);
    viewTvPicChoose = view;
    // The listener calls the final constructor parameter directly, not this.target, so it keeps
    // working only until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // picFlow must be the app's own FlowLayout class, or the cast fails at bind time.
    target.picFlow = Utils.findRequiredViewAsType(source, R.id.pic_flow, "field 'picFlow'", FlowLayout.class);
    target.drugRv = Utils.findRequiredViewAsType(source, R.id.rv_drug, "field 'drugRv'", RecyclerView.class);
    target.llChinese = Utils.findRequiredViewAsType(source, R.id.ll_new_prescription_chinese, "field 'llChinese'", LinearLayout.class);
    target.noteEt = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'noteEt'", EditText.class);
    // et_item_drug_total is bound as an EditText into drugTotalEt.
    target.drugTotalEt = Utils.findRequiredViewAsType(source, R.id.et_item_drug_total, "field 'drugTotalEt'", EditText.class);
    target.li_tips_and_pic = Utils.findRequiredViewAsType(source, R.id.li_tips_and_pic, "field 'li_tips_and_pic'", LinearLayout.class);
    target.etChinese1 = Utils.findRequiredViewAsType(source, R.id.et_new_prescription_chinese1, "field 'etChinese1'", EditText.class);
    target.etChinese2 = Utils.findRequiredViewAsType(source, R.id.et_new_prescription_chinese2, "field 'etChinese2'", EditText.class);
    target.etChinese3 = Utils.findRequiredViewAsType(source, R.id.et_new_prescription_chinese3, "field 'etChinese3'", EditText.class);
    target.et_new_prescription_number = Utils.findRequiredViewAsType(source, R.id.et_new_prescription_number, "field 'et_new_prescription_number'", EditText.class);
    target.rl_chinesemedicine_method = Utils.findRequiredViewAsType(source, R.id.rl_chinesemedicine_method, "field 'rl_chinesemedicine_method'", RelativeLayout.class);
    target.rl_substitutedecoction = Utils.findRequiredViewAsType(source, R.id.rl_substitutedecoction, "field 'rl_substitutedecoction'", RelativeLayout.class);
    // The RadioGroup gets only a field. Its buttons below each get a field as well as the shared
    // click route.
    target.rg_chinesemedicine = Utils.findRequiredViewAsType(source, R.id.rg_chinesemedicine, "field 'rg_chinesemedicine'", RadioGroup.class);
    // A click on either method button reaches OnClick, apart from any check-change handling the
    // RadioGroup may have.
    view = Utils.findRequiredView(source, R.id.rt_chinesemedicine_method_in, "field 'rt_chinesemedicine_method_in' and method 'OnClick'");
    target.rt_chinesemedicine_method_in = Utils.castView(view, R.id.rt_chinesemedicine_method_in, "field 'rt_chinesemedicine_method_in'", RadioButton.class);
    viewRtChinesemedicineMethodIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The second method button is bound the same way as the first.
    view = Utils.findRequiredView(source, R.id.rt_chinesemedicine_method_out, "field 'rt_chinesemedicine_method_out' and method 'OnClick'");
    target.rt_chinesemedicine_method_out = Utils.castView(view, R.id.rt_chinesemedicine_method_out, "field 'rt_chinesemedicine_method_out'", RadioButton.class);
    viewRtChinesemedicineMethodOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The two substitute-decoction buttons follow the same field-plus-click pattern.
    view = Utils.findRequiredView(source, R.id.rt_substitutedecoction_yes, "field 'rt_substitutedecoction_yes' and method 'OnClick'");
    target.rt_substitutedecoction_yes = Utils.castView(view, R.id.rt_substitutedecoction_yes, "field 'rt_substitutedecoction_yes'", RadioButton.class);
    viewRtSubstitutedecoctionYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rt_substitutedecoction_no, "field 'rt_substitutedecoction_no' and method 'OnClick'");
    target.rt_substitutedecoction_no = Utils.castView(view, R.id.rt_substitutedecoction_no, "field 'rt_substitutedecoction_no'", RadioButton.class);
    viewRtSubstitutedecoctionNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // tv_submit is found only for its click, with no activity field, so the description mentions
    // just the method.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The advice row, add-drug, free-registration, template and upload views below are likewise
    // bound for clicks only.
    view = Utils.findRequiredView(source, R.id.rl_selectpre_advice, "method 'OnClick'");
    viewRlSelectpreAdvice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_drug, "method 'OnClick'");
    viewTvAddDrug = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_registration_for_free, "method 'OnClick'");
    viewTvRegistrationForFree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_prescription_model, "method 'OnClick'");
    viewTvPrescriptionModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The id keeps its mixed case, updata_Online, exactly as generated in R.
    view = Utils.findRequiredView(source, R.id.updata_Online, "method 'OnClick'");
    viewUpdataOnline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and clearing this.target first makes a repeated unbind fail with a clear
    // IllegalStateException, not a NullPointerException.
    SelectNewPrescriptionDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any activity code that touches these fields gets a NullPointerException.
    // The fields must not be used once unbind has run.
    target.toolbar = null;
    target.topView = null;
    target.titleTv = null;
    target.tvListName = null;
    target.tvDiagnosis = null;
    target.tvAdvice = null;
    target.et_registration_fee = null;
    target.tv_prescription_fee = null;
    target.tv_total_fee = null;
    target.tv_pic_choose = null;
    target.picFlow = null;
    target.drugRv = null;
    target.llChinese = null;
    target.noteEt = null;
    target.drugTotalEt = null;
    target.li_tips_and_pic = null;
    target.etChinese1 = null;
    target.etChinese2 = null;
    target.etChinese3 = null;
    target.et_new_prescription_number = null;
    target.rl_chinesemedicine_method = null;
    target.rl_substitutedecoction = null;
    target.rg_chinesemedicine = null;
    target.rt_chinesemedicine_method_in = null;
    target.rt_chinesemedicine_method_out = null;
    target.rt_substitutedecoction_yes = null;
    target.rt_substitutedecoction_no = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // activity. The order here does not need to match the binding order.
    viewTvPicChoose.setOnClickListener(null);
    viewTvPicChoose = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewRlSelectpreAdvice.setOnClickListener(null);
    viewRlSelectpreAdvice = null;
    viewTvAddDrug.setOnClickListener(null);
    viewTvAddDrug = null;
    viewTvRegistrationForFree.setOnClickListener(null);
    viewTvRegistrationForFree = null;
    viewTvPrescriptionModel.setOnClickListener(null);
    viewTvPrescriptionModel = null;
    viewRtChinesemedicineMethodIn.setOnClickListener(null);
    viewRtChinesemedicineMethodIn = null;
    viewRtChinesemedicineMethodOut.setOnClickListener(null);
    viewRtChinesemedicineMethodOut = null;
    viewUpdataOnline.setOnClickListener(null);
    viewUpdataOnline = null;
    viewRtSubstitutedecoctionYes.setOnClickListener(null);
    viewRtSubstitutedecoctionYes = null;
    viewRtSubstitutedecoctionNo.setOnClickListener(null);
    viewRtSubstitutedecoctionNo = null;
  }
}
