package com.example.doctorclient.adapter;

import com.example.doctorclient.R;

/** The home page's grid of entries (names from Utilt.getListData()). */
public class HomeTopAdapter extends BaseRecyclerAdapter<String> {

    public HomeTopAdapter() {
        super(R.layout.item_home_top);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, String model, int position) {
        holder.text(R.id.tv_item_top, model);
    }
}
