/*
 * Lists scale records with each one's date, weight and score, and a tap opens
 * LoadingRecordDetailsActivity with the record's id as extra "ID".
 */
package com.example.doctorclient.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.example.doctorclient.R;
import com.example.doctorclient.event.LoadingRecordListDto;
import com.example.doctorclient.ui.mine.healthmanagement.LoadingRecordDetailsActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

//上秤记录: a row opens its details
public class LoadingRecordAdapter extends BaseRecyclerAdapter<LoadingRecordListDto.DataBean> {
    Context context;
    Activity activity;

    public LoadingRecordAdapter(Context context, Activity activity) {
        super(R.layout.rv_record_item);
        this.context = context;
        this.activity = activity;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, LoadingRecordListDto.DataBean bean, int position) {
        // substring(6, length-2) drops the six-character "/Date(" prefix and the closing ")/", so
        // "/Date(1600000000000)/" yields 1600000000000 milliseconds for the formatter; a null date
        // shows as blank.
        String date = bean.getCreateDate();
        // "/Date(ms)/"
        holder.text(R.id.tv_item_date, date == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(date.substring(6, date.length() - 2)))));
        holder.text(R.id.tv_item_text, "体重：" + bean.getWeight() + "kg    评分：" + bean.getScore());
        holder.itemView.setOnClickListener(v -> activity.startActivity(new Intent(context, LoadingRecordDetailsActivity.class).putExtra("ID", bean.getId())));
    }
}
