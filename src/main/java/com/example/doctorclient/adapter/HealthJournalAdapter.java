/*
 * Lists health journal entries, each row showing its creation date and remark. Tapping a row opens
 * the details screen with the entry's id.
 */
package com.example.doctorclient.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.example.doctorclient.R;
import com.example.doctorclient.event.HealthJournalDto;
import com.example.doctorclient.ui.mine.healthmanagement.HealthJournalDetailsActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

//健康日记: a row opens its details
public class HealthJournalAdapter extends BaseRecyclerAdapter<HealthJournalDto.DataBean> {
    Context context;
    Activity activity;

    public HealthJournalAdapter(Context context, Activity activity) {
        super(R.layout.rv_record_item);
        this.context = context;
        this.activity = activity;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, HealthJournalDto.DataBean bean, int position) {
        String date = bean.getCreateDate();
        // "/Date(ms)/" as in the details screen
        holder.text(R.id.tv_item_date, date == null ? "" : new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(date.substring(6, date.length() - 2)))));
        holder.text(R.id.tv_item_text, bean.getRemark());
        // The id is passed to the details screen as the "ID" extra.
        holder.itemView.setOnClickListener(v -> activity.startActivity(new Intent(context, HealthJournalDetailsActivity.class).putExtra("ID", bean.getId())));
    }
}
