/*
 * Binds the drug details of a prescription to rows showing the goods name and a dosage line, with
 * a tap handler chosen by the isQuote flag. When isQuote is false, a tap returns the adapter's
 * whole list to the hosting activity, not just the tapped row, and finishes it. When isQuote is
 * true, a tap opens EditPrescriptionActivity2 for the tapped drug. That is skipped if the "公共模板"
 * entry in the DepartAndDrugAdapter is selected. The west_flag sent to the editor comes from the
 * constructor, not from the row.
 */
package com.example.doctorclient.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.PrescriptionDrugsNewDto;
import com.example.doctorclient.ui.mine.inquiry.EditPrescriptionActivity2;

import java.util.ArrayList;

/**
 * 开药处方列表适配器
 */
public class PrescriptionDrugsNewAdapter extends BaseRecyclerAdapter<PrescriptionDrugsNewDto.DataBean.DetailBean> {
    Context context;


    /**
     * Mapped to a string extra at tap time: 0 becomes "0", 1 becomes "1", and any other value
     * becomes "2"; the constructor always overwrites the default.
     */
    int westFlag = 0;

    boolean isSelect;
    boolean isQuote;
    DepartAndDrugAdapter mdepartidAdapter;

    public PrescriptionDrugsNewAdapter(Context context, boolean b, boolean is_quote,
                                       DepartAndDrugAdapter mdepartidAdapter, int westFlag) {
        super(R.layout.layout_item_prescription_drug);
        this.context = context;
        isSelect = b;
        isQuote = is_quote;
        this.mdepartidAdapter = mdepartidAdapter;
        this.westFlag = westFlag;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, PrescriptionDrugsNewDto.DataBean.DetailBean model, int position) {
        holder.setIsRecyclable(false);
        ImageView iv = holder.itemView.findViewById(R.id.icon);

        holder.text(R.id.tv_item_drug_name,
                model.getGoodsName());

        // one_num is numeric here, so only exactly 0 hides the dosage line; e.g. 1.5 with unit "片"
        // shows the way name, spaces, "一次1.5片".
        holder.text(R.id.tv_item_drug_num,
                model.getOne_num() == 0 ? "" :
                        model.getDrug_way_name() + "     一次" + model.getOne_num()
                                + model.getThe_unit());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();

                if (!isQuote) {
                    // Every item currently held in mList is copied, so the caller receives the
                    // full prescription with result code 4000 regardless of which row was tapped;
                    // the items must be Parcelable for the extra.
                    ArrayList list = new ArrayList<>();
                    for (int i = 0; i < mList.size(); i++) {
                        list.add(mList.get(i));
                    }
                    // context must be an Activity here, since it is cast to set the result and
                    // finish.
                    intent.putParcelableArrayListExtra("list", list);
                    ((Activity) context).setResult(4000, intent);
                    ((Activity) context).finish();
                } else {
                    // 选中公共模板时不进入编辑
                    if (mdepartidAdapter != null && mdepartidAdapter.getAllData() != null && mdepartidAdapter.getAllData().size() > 0) {
                        for (int i = 0; i < mdepartidAdapter.getAllData().size(); i++) {
                            // A selected "公共模板" entry makes the tap a no-op, so public templates
                            // cannot be opened for editing from this list.
                            if (mdepartidAdapter.getAllData().get(i).getName().equals("公共模板") && mdepartidAdapter.getAllData().get(i).isClick()) {
                                return;
                            }
                        }
                    }
                    intent.setClass(context, EditPrescriptionActivity2.class);
                    // The editor is keyed by the detail's drugid, unlike the older adapter which
                    // sends drugsaveid.
                    intent.putExtra("iuid", model.getDrugid());
                    if(westFlag == 0){
                        intent.putExtra("west_flag", "0");
                    } else if (westFlag == 1) {
                        intent.putExtra("west_flag", "1");
                    }else {
                        intent.putExtra("west_flag", "2");
                    }
                    context.startActivity(intent);
                }
            }
        });


    }
}
