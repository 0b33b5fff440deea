package com.example.doctorclient.adapter;

import com.example.doctorclient.event.DepartidDto;

/** The templates of a group; a tap reports the template's id and its position. */
public class ChildDepartAdapter extends DepartidAdapter {

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, DepartidDto.DataBean model, int position) {
        super.onBindViewHolder(holder, model, position);
        holder.itemView.setOnClickListener(v -> listener.onClick(model.getIUID(), position));
    }

    private OnChildClickListener listener;

    public void setOnClickListener(OnChildClickListener listener) {
        this.listener = listener;
    }

    public interface OnChildClickListener {
        void onClick(String iuid, int position);
    }
}
