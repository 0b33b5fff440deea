package com.example.doctorclient.adapter;

import com.example.doctorclient.R;
import com.example.doctorclient.event.DepartidDto;

/** Rows of template groups or templates; the chosen one shows selected. */
public class DepartidAdapter extends BaseRecyclerAdapter<DepartidDto.DataBean> {

    public DepartidAdapter() {
        super(R.layout.layout_item_child_depart);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, DepartidDto.DataBean model, int position) {
        holder.text(R.id.tv_item_child_name, model.getName());
        holder.itemView.setSelected(model.isClick());
    }

    /** What a tap in the group list reports (DepartAndDrugAdapter). */
    public interface OnClickListener {
        void onDepartChange();

        void onClick(String value, int position);

        void onChildClick(String name, int position, String flag);
    }
}
