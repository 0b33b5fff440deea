/*
 * Binds one selectable drug row: name, spec, a usage line, a sold-out label and a checkbox.
 * Checking or unchecking changes the model's drug_num by one and sets its ischeck flag, then
 * passes the model to OnClickListener.OnClick. A row tap only flips the checkbox, so it takes the
 * same path. A tap on the name instead hands the IUID, position, current drug_num and the checkbox
 * itself to OnitemViewClick. The listener is called without a null check, so it must be set before
 * the user interacts.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.DrugListDto;

public class DrugAdapter extends BaseRecyclerAdapter<DrugListDto.DataBean> {

    OnClickListener onClickListener;
    Context context;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public DrugAdapter(Context context) {
        super(R.layout.layout_item_drug);
        this.context = context;
    }


    @Override
    protected void onBindViewHolder(SmartViewHolder holder, DrugListDto.DataBean model, int position) {

        holder.setIsRecyclable(false);
        ImageView iv_item_drug = holder.itemView.findViewById(R.id.iv_item_drug);
        String the_img = model.getThe_img();

        TextView tv_item_drug_name = holder.itemView.findViewById(R.id.tv_item_drug_name);
        TextView tv_item_drug_spec = holder.itemView.findViewById(R.id.tv_item_drug_spec);
        TextView tv_item_drug_usage = holder.itemView.findViewById(R.id.tv_item_drug_usage);

        TextView tv_item_drug_sale_outshop = holder.itemView.findViewById(R.id.tv_item_drug_sale_out);


        tv_item_drug_name.setText(model.getName());
        tv_item_drug_spec.setText("规格:" + model.getThe_spec());

        // The usage line joins the method name, the single-dose amount with its unit, and the
        // frequency text; when there is no spec it is blanked.
        if (model.getThe_spec() != null) {
            tv_item_drug_usage.setText("服用方式:" + model.getDrug_way_name() + "   一次" + model.getOne_num() + model.getThe_unit() + "   " + model.getDrug_frequency_memo());
        } else {
            tv_item_drug_usage.setText("");
        }


        // Only a stock count of exactly zero shows the sold-out label; this bind never hides it
        // again.
        if (model.getStock_num() == 0) {
            tv_item_drug_sale_outshop.setVisibility(View.VISIBLE);
        }

        CheckBox ck_drug_item = holder.itemView.findViewById(R.id.ck_drug_item);
        // setChecked runs before the change listener below is attached, so it does not trigger
        // that listener.
        if (model.isIscheck()) {
            ck_drug_item.setChecked(model.isIscheck());
        }


        ck_drug_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Checking adds 1 and unchecking subtracts 1. For example, a drug_num of 2 goes to
                // 3 and then back to 2, so the count follows the toggles rather than being set to
                // a fixed value.
                if (isChecked) {
                    double drug_num = model.getDrug_num();
                    model.setDrug_num(drug_num + 1);

                    model.setIscheck(true);
                } else {
                    double drug_num = model.getDrug_num();
                    model.setDrug_num(drug_num - 1);
                    model.setIscheck(false);
                }
                onClickListener.OnClick(model);
            }
        });

        // A row tap toggles the box; the checkbox listener above does the rest.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ck_drug_item.setChecked(!ck_drug_item.isChecked());
            }
        });

        tv_item_drug_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing the CheckBox lets the receiver change its state, which would run the
                // change listener above.
                onClickListener.OnitemViewClick(model.getIUID(), position, model.getDrug_num(), ck_drug_item);
            }
        });

    }


    /**
     * Callbacks to the host: OnClick follows each checkbox change, and OnitemViewClick follows a
     * tap on the drug name.
     */
    public interface OnClickListener {
        void OnClick(DrugListDto.DataBean dto);

        void OnitemViewClick(String IUID, int position, double drugNum, CheckBox ck_drug_item);
    }
}
