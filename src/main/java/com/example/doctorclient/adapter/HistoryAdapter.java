/*
 * Binds History records into BaseQuickAdapter rows showing creation time and diagnosis, with a
 * detail link whose taps go to the list owner's child-click listener.
 */
package com.example.doctorclient.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.doctorclient.R;
import com.example.doctorclient.event.History;

import java.util.List;

/**
 * 历史记录适配器
 */
public class HistoryAdapter extends BaseQuickAdapter<History, BaseViewHolder> {

    /**
     * Holds only the creation time of the row bound most recently.
     */
    private String time;

    public HistoryAdapter(int layoutResId, List<History> data) {
        super(layoutResId,data);

    }

    @Override
    protected void convert(BaseViewHolder helper, History item) {
        TextView tv_history_medicalrecords = helper.getView(R.id.tv_historymedicalrecords);
        int adapterPosition = helper.getAdapterPosition();
        // Only position 0 shows the header label, so it appears once above the list.
        if (adapterPosition==0){
            tv_history_medicalrecords.setVisibility(View.VISIBLE);
        }else{
            tv_history_medicalrecords.setVisibility(View.GONE);
        }
        // A null diagnosis shows 无.
        helper.setText(R.id.tv_item_history_time,time=item.getCreate_time())
                .setText(R.id.tv_item_history_result,item.getDiagnosis()==null?"无":item.getDiagnosis())
                .addOnClickListener(R.id.tv_item_history_detail);
    }
}
