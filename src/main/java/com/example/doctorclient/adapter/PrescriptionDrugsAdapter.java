/*
 * Binds each prescription drug row to its name and a dosage line, and gives the row a tap handler
 * whose behaviour is fixed by the isQuote flag passed to the constructor. When isQuote is false, a
 * tap returns the drug's identifiers to the hosting activity as a result and closes it. When
 * isQuote is true, a tap opens EditPrescriptionActivity2 for that drug. That only happens if the
 * department list in mdepartidAdapter does not have its "公共模板" entry selected.
 */
package com.example.doctorclient.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.PrescriptionDrugsDto;
import com.example.doctorclient.ui.mine.inquiry.EditPrescriptionActivity2;

/**
 * 开药处方列表适配器
 */
public class PrescriptionDrugsAdapter extends BaseRecyclerAdapter<PrescriptionDrugsDto.DataBean> {
    /**
     * Used both to build intents and, in the non-quote path, cast to Activity, so it must be an
     * Activity when isQuote is false or the tap throws ClassCastException.
     */
    Context context;

    boolean isSelect;
    boolean isQuote;
    /**
     * Read only at tap time to check whether the "公共模板" entry is selected; it may be null, in
     * which case that check is skipped and editing always opens.
     */
    DepartidAdapter mdepartidAdapter;

    public PrescriptionDrugsAdapter(Context context, boolean b, boolean is_quote,
                                    DepartidAdapter mdepartidAdapter) {
        super(R.layout.layout_item_prescription_drug);
        this.context = context;
        isSelect = b;
        isQuote = is_quote;
        this.mdepartidAdapter = mdepartidAdapter;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, PrescriptionDrugsDto.DataBean model, int position) {
        // Rows are kept out of the recycle pool, so each holder stays bound to the row it was
        // created for.
        holder.setIsRecyclable(false);
        ImageView iv = holder.itemView.findViewById(R.id.icon);

        holder.text(R.id.tv_item_drug_name,
                model.getDrug_name());

        // The dosage line is empty when one_num is null or empty; otherwise one_num goes through
        // Double.parseDouble, so "2" shows as "2.0" between the way name and the unit, and a
        // non-numeric value throws NumberFormatException during binding.
        holder.text(R.id.tv_item_drug_num,
                model.getOne_num() == null || model.getOne_num().isEmpty() ? "" :
                        model.getDrug_way_name() + "     一次" + Double.parseDouble(model.getOne_num())
                                + model.getThe_unit());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Selection mode: answers the caller with result code 4001 carrying iuid, depart
                // and isHistory, then finishes the activity.
                if (!isQuote) {
                    intent.putExtra("iuid", model.getDrugsaveid());
                    intent.putExtra("depart", model.getDepartid());
                    intent.putExtra("isHistory", model.getIsHistory());
                    ((Activity) context).setResult(4001, intent);
                    ((Activity) context).finish();
                } else {
                    // 选中公共模板时不进入编辑
                    if (mdepartidAdapter != null && mdepartidAdapter.getAllData() != null && mdepartidAdapter.getAllData().size() > 0) {
                        // The list is searched by name on every tap, so the check reflects the
                        // current selection rather than the one at bind time.
                        for (int i = 0; i < mdepartidAdapter.getAllData().size(); i++) {
                            if (mdepartidAdapter.getAllData().get(i).getName().equals("公共模板") && mdepartidAdapter.getAllData().get(i).isClick()) {
                                return;
                            }
                        }
                    }
                    intent.setClass(context, EditPrescriptionActivity2.class);
                    intent.putExtra("iuid", model.getDrugsaveid());

                    // west_flag is only added when drugMV is present; 0 maps to "0", 1 to "1", and
                    // any other value to "2".
                    if (model.getDrugMV() != null) {
                        if (model.getDrugMV().getWest_flag() == 0) {
                            intent.putExtra("west_flag", "0");
                        } else if (model.getDrugMV().getWest_flag() == 1) {
                            intent.putExtra("west_flag", "1");
                        } else {
                            intent.putExtra("west_flag", "2");
                        }
                    }
                    context.startActivity(intent);
                }
            }
        });


    }
}
