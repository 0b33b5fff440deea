/*
 * Fills the view fields of NewPrescriptionDetailsActivity from a view tree and clears them again.
 * The constructors look up every view by its id and assign it to the matching activity field, and
 * unbind sets those same fields back to null. The target reference doubles as the bound state: it
 * is set in the constructor and cleared by the first unbind, and any later unbind fails.
 */
package com.example.doctorclient.ui.mine.prescription;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.doctorclient.R;

public class NewPrescriptionDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind call.
     */
    private NewPrescriptionDetailsActivity target;

    public NewPrescriptionDetailsActivity_ViewBinding(NewPrescriptionDetailsActivity target) {
        // Binds against the activity window's decor view, so the content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public NewPrescriptionDetailsActivity_ViewBinding(NewPrescriptionDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the tree, and the quoted text names the
        // field in that error; the typed lookups also check the view's class.
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'titleTv'", TextView.class);
        target.f_title_right = Utils.findRequiredViewAsType(source, R.id.f_title_right, "field 'f_title_right'", TextView.class);
        target.rv_prescription = Utils.findRequiredViewAsType(source, R.id.rv_prescription, "field 'rv_prescription'", RecyclerView.class);
        target.tv_hospitalname = Utils.findRequiredViewAsType(source, R.id.tv_hospitalname, "field 'tv_hospitalname'", TextView.class);
        target.tv_prescription_name = Utils.findRequiredViewAsType(source, R.id.tv_prescription_name, "field 'tv_prescription_name'", TextView.class);
        target.tv_prescription_tiem = Utils.findRequiredViewAsType(source, R.id.tv_prescription_tiem, "field 'tv_prescription_tiem'", TextView.class);
        target.tv_patients_name = Utils.findRequiredViewAsType(source, R.id.tv_patients_name, "field 'tv_patients_name'", TextView.class);
        target.tv_patients_sex = Utils.findRequiredViewAsType(source, R.id.tv_patients_sex, "field 'tv_patients_sex'", TextView.class);
        target.tv_patients_age = Utils.findRequiredViewAsType(source, R.id.tv_patients_age, "field 'tv_patients_age'", TextView.class);
        target.tv_departmentoffice = Utils.findRequiredViewAsType(source, R.id.tv_departmentoffice, "field 'tv_departmentoffice'", TextView.class);
        target.tv_diagnosis = Utils.findRequiredViewAsType(source, R.id.tv_diagnosis, "field 'tv_diagnosis'", TextView.class);
        target.tv_doctor_orders = Utils.findRequiredViewAsType(source, R.id.tv_doctor_orders, "field 'tv_doctor_orders'", TextView.class);
        target.tv_dosages = Utils.findRequiredViewAsType(source, R.id.tv_dosages, "field 'tv_dosages'", TextView.class);
        target.tv_notes = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'tv_notes'", TextView.class);
        target.tv_doctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tv_doctor'", TextView.class);
        target.tv_amount_of_prescription = Utils.findRequiredViewAsType(source, R.id.tv_amount_of_prescription, "field 'tv_amount_of_prescription'", TextView.class);
        target.tv_registration_fee = Utils.findRequiredViewAsType(source, R.id.tv_registration_fee, "field 'tv_registration_fee'", TextView.class);
        target.tv_charge_for_decocting = Utils.findRequiredViewAsType(source, R.id.tv_charge_for_decocting, "field 'tv_charge_for_decocting'", TextView.class);
        target.tv_delivery_charge = Utils.findRequiredViewAsType(source, R.id.tv_delivery_charge, "field 'tv_delivery_charge'", TextView.class);
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
        target.iv_official_seal = Utils.findRequiredViewAsType(source, R.id.iv_official_seal, "field 'iv_official_seal'", ImageView.class);
        target.ll_chinese_layout = Utils.findRequiredViewAsType(source, R.id.ll_chinese_layout, "field 'll_chinese_layout'", LinearLayout.class);
        target.ll_charge_for_decocting = Utils.findRequiredViewAsType(source, R.id.ll_charge_for_decocting, "field 'll_charge_for_decocting'", LinearLayout.class);
        target.ns_prescriptiondetails_layout = Utils.findRequiredViewAsType(source, R.id.ns_prescriptiondetails_layout, "field 'ns_prescriptiondetails_layout'", NestedScrollView.class);
        target.ig_dele_layout = Utils.findRequiredViewAsType(source, R.id.ig_dele_layout, "field 'ig_dele_layout'", ImageView.class);
    }

    @Override
    public void unbind() {
        NewPrescriptionDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so any view access after unbinding
        // fails.
        target.topView = null;
        target.toolbar = null;
        target.titleTv = null;
        target.f_title_right = null;
        target.rv_prescription = null;
        target.tv_hospitalname = null;
        target.tv_prescription_name = null;
        target.tv_prescription_tiem = null;
        target.tv_patients_name = null;
        target.tv_patients_sex = null;
        target.tv_patients_age = null;
        target.tv_departmentoffice = null;
        target.tv_diagnosis = null;
        target.tv_doctor_orders = null;
        target.tv_dosages = null;
        target.tv_notes = null;
        target.tv_doctor = null;
        target.tv_amount_of_prescription = null;
        target.tv_registration_fee = null;
        target.tv_charge_for_decocting = null;
        target.tv_delivery_charge = null;
        target.tv_total = null;
        target.iv_official_seal = null;
        target.ll_chinese_layout = null;
        target.ll_charge_for_decocting = null;
        target.ns_prescriptiondetails_layout = null;
        target.ig_dele_layout = null;
    }
}
