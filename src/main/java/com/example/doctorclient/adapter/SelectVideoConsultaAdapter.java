/*
 * Lists video consultations for selection, showing each one's room number and host name. Rows get
 * no click handler here.
 */
package com.example.doctorclient.adapter;

import android.app.Activity;
import android.content.Context;

import com.example.doctorclient.R;
import com.example.doctorclient.event.VieoConsultaInfoDto;

/**
 * 选择视频问诊数据适配器
 */
public class SelectVideoConsultaAdapter extends BaseRecyclerAdapter<VieoConsultaInfoDto> {

    private Context mContext;
    private Activity mActivity;

    public SelectVideoConsultaAdapter(Activity activity,Context context) {
        super(R.layout.item_selectvideoconsulta_layout);
        this.mActivity = activity;
        this.mContext = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, VieoConsultaInfoDto model, int position) {
        // Holders are kept out of recycling, so each row view is bound once to its position.
        holder.setIsRecyclable(false);
        holder.text(R.id.tv_room_number,"会议房号： " + model.getRoomid());
        holder.text(R.id.tv_host_name,"主持人： " + model.getCreate_name());

    }
}
