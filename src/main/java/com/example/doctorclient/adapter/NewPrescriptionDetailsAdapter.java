/*
 * Binds one drug line on the prescription detail screen, choosing between two blocks of the same
 * item layout by the isSigns flag set at construction. When isSigns is true, it fills the
 * ll_chinese_medicine_layout block with the name, usage way and single weight. Otherwise it fills
 * ll_western_medicine_layout with a numbered name, spec, dispensed amount, usage, dose, frequency
 * and day count.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.PrescriptionDrugListDto;

public class NewPrescriptionDetailsAdapter extends BaseRecyclerAdapter<PrescriptionDrugListDto.DataBean.DrugMVBean> {

    private Context context;
    /**
     * Fixed for each adapter instance, so every row of one list uses the same block.
     */
    private boolean isSigns;

    public NewPrescriptionDetailsAdapter(Context context, boolean isSigns) {
        super(R.layout.layout_item_newprescription);
        this.context = context;
        this.isSigns = isSigns;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, PrescriptionDrugListDto.DataBean.DrugMVBean model, int position) {
        holder.setIsRecyclable(false);
        
        // Only the chosen block is made visible; the other keeps whatever visibility the layout
        // gives it.
        if (isSigns) {
            LinearLayout ll_chinese_medicine_layout = holder.itemView.findViewById(R.id.ll_chinese_medicine_layout);
            TextView tv_chinese_medicine_weight = holder.itemView.findViewById(R.id.tv_chinese_medicine_weight);
            ll_chinese_medicine_layout.setVisibility(View.VISIBLE);
            holder.text(R.id.tv_chinese_medicine_name, model.getName() + "(" + model.getDrug_way_name() + ")");

            // The weight shows only when both number and unit exist. one_num must parse as a
            // double, so "10" with unit "g" shows "10.0g".
            if (model.getOne_num() != null && model.getOne_unit() != null) {
                double doubleNum = Double.parseDouble(model.getOne_num());
                tv_chinese_medicine_weight.setText(doubleNum + model.getOne_unit());
            }
        }else {
            LinearLayout ll_western_medicine_layout = holder.itemView.findViewById(R.id.ll_western_medicine_layout);
            ll_western_medicine_layout.setVisibility(View.VISIBLE);
            // Numbering is 1-based: position 0 shows "1、" before the name.
            holder.text(R.id.tv_medicine_name, (position+1) + "、" + model.getName());
            holder.text(R.id.tv_specifications, model.getThe_spec());
            holder.text(R.id.tv_dispensing_dose, model.getDrug_num() + model.getPrice_unit().toString());
            holder.text(R.id.tv_method_of_use, model.getDrug_way_name());
            // A missing one_num leaves the dose line unset. "2" shows as "每次2.0" plus the unit.
            if (model.getOne_num() != null) {
                double doubleNum = Double.parseDouble(model.getOne_num());
                holder.text(R.id.tv_times_number,"每次"+ doubleNum + model.getOne_unit());
            }
            holder.text(R.id.tv_day_number, model.getDrug_frequency_memo());
            // The day count gets a "天" suffix, so 7 shows as "7天".
            holder.text(R.id.tv_take_day, model.getDay_num() + "天");
        }
    }
}
